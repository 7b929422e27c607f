package com.obroro.sanzhanmao.request;

/**
 * Request body changing the current user. Fields left null stay unchanged.
 */
public class UpdateUserRequest {
    private String nickName;
    private String avatarUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
