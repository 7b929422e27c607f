/*
 * Bean holding the id of the game account to delete. It can be built with the id or filled in
 * through the setter later.
 */
package com.obroro.sanzhanmao.request;

public class DeleteGameAccountRequest {
    private Integer gameAccountId;

    public DeleteGameAccountRequest(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    /**
     * Leaves gameAccountId null until setGameAccountId is called.
     */
    public DeleteGameAccountRequest() {
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }
}
