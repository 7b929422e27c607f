/*
 * Bean pairing a game account id with a Boolean collect flag, so one request type can carry both
 * the collect and the uncollect case.
 */
package com.obroro.sanzhanmao.request;

public class ToggleCollectGameAccountRequest {
    private Integer gameAccountId;
    private Boolean collect;

    /**
     * Sets both fields at once; the no-argument constructor below leaves both null for the setters
     * to fill.
     */
    public ToggleCollectGameAccountRequest(Integer gameAccountId, Boolean collect) {
        this.gameAccountId = gameAccountId;
        this.collect = collect;
    }

    public ToggleCollectGameAccountRequest() {
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }
}
