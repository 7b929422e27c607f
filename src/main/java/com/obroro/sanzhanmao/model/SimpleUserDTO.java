package com.obroro.sanzhanmao.model;

import java.io.Serializable;

/**
 * The public part of a user: author of a post or comment. Serializable, as PostDTO holds it.
 */
public class SimpleUserDTO implements Serializable {
    private Integer id;
    private String nickName;
    private String avatarUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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
