/*
 * Bean pairing a game account id with a Boolean upperShelf flag, so one request type can carry
 * both putting the account on the shelf and taking it off.
 */
package com.obroro.sanzhanmao.request;

public class ToggleGameAccountShelfRequest {
    private Integer gameAccountId;
    private Boolean upperShelf;

    /**
     * Leaves both fields null; the two-argument constructor below sets them together instead.
     */
    public ToggleGameAccountShelfRequest() {
    }

    public ToggleGameAccountShelfRequest(Integer gameAccountId, Boolean upperShelf) {
        this.gameAccountId = gameAccountId;
        this.upperShelf = upperShelf;
    }

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public Boolean getUpperShelf() {
        return upperShelf;
    }

    public void setUpperShelf(Boolean upperShelf) {
        this.upperShelf = upperShelf;
    }
}
