package com.obroro.sanzhanmao.request;

/**
 * Request body naming the user whose info is fetched by token.
 */
public class GetUserInfoByTokenRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
