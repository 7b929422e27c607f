package com.obroro.sanzhanmao.model;

/**
 * One collected game account of the current user.
 */
public class UserCollectionDTO {
    private GameAccountDTO gameAccountDTO;

    public GameAccountDTO getGameAccountDTO() {
        return gameAccountDTO;
    }

    public void setGameAccountDTO(GameAccountDTO gameAccountDTO) {
        this.gameAccountDTO = gameAccountDTO;
    }
}
