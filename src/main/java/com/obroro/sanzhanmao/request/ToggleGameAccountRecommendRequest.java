/*
 * Bean pairing a game account id with a Boolean recommend flag, so one request type can carry both
 * turning the recommendation on and turning it off.
 */
package com.obroro.sanzhanmao.request;

public class ToggleGameAccountRecommendRequest {
    private Integer gameAccountId;
    private Boolean recommend;

    /**
     * Leaves both fields null; the two-argument constructor below sets them together instead.
     */
    public ToggleGameAccountRecommendRequest() {
    }

    public ToggleGameAccountRecommendRequest(Integer gameAccountId, Boolean recommend) {
        this.gameAccountId = gameAccountId;
        this.recommend = recommend;
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }
}
