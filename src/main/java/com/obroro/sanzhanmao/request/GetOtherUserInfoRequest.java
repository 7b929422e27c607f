package com.obroro.sanzhanmao.request;

/**
 * Request body naming another user whose public info is fetched.
 */
public class GetOtherUserInfoRequest {
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
