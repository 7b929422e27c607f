/*
 * Bean holding the id of one game account. Its only constructor takes the id, so each instance
 * starts with a value, which may still be null.
 */
package com.obroro.sanzhanmao.request;

public class GetGameAccountInfoRequest {
    private Integer gameAccountId;

    public GetGameAccountInfoRequest(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }
}
