package com.obroro.sanzhanmao.request;

/**
 * Request body naming the user whose phone number is asked.
 */
public class GetUserPhoneNumberRequest {
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
