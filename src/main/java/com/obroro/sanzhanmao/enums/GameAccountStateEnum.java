/*
 * Maps each game-account listing state to a fixed Integer code, 0 through 4, and a display label,
 * both read only through the getters.
 */
package com.obroro.sanzhanmao.enums;

public enum GameAccountStateEnum {
    IN_EXAMINE(0, "审核中"),
    IN_SALE(1, "在售"),
    ALREADY_SALE(2, "已售"),
    DOWN_SHELF(3, "已下架"),
    DELETED(4, "已删除"),
    ;

    private Integer state;

    private String desc;

    GameAccountStateEnum(Integer state, String desc){
        this.state = state;
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

}
