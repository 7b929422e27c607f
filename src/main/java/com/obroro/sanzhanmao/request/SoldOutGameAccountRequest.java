/*
 * Bean holding the id of the game account to mark sold out. It can be built with the id or filled
 * in later.
 */
package com.obroro.sanzhanmao.request;

public class SoldOutGameAccountRequest {
    private Integer gameAccountId;

    public SoldOutGameAccountRequest(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    /**
     * Leaves gameAccountId null until setGameAccountId is called.
     */
    public SoldOutGameAccountRequest() {
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }
}
