package com.obroro.sanzhanmao.request;

/**
 * Request body updating a game account: the fields of a new account plus its id. price is in fen.
 */
public class UpdateGameAccountRequest extends PublishGameAccountRequest {
    private Integer gameAccountId;

    public Integer getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Integer gameAccountId) {
        this.gameAccountId = gameAccountId;
    }
}
