/*
 * Holds one user record: id, session token, profile, phone number and verification status. Each is
 * a nullable boxed value or String behind a getter and a setter. When the object is passed in an
 * Intent, every field goes with it, the token and the phone number included.
 */
package com.obroro.sanzhanmao.model;

import java.io.Serializable;

/**
 * A user as the server returns it. Serializable, it travels in Intents.
 */
public class UserDTO implements Serializable {
    private Integer id;
    /**
     * The session token is kept as a plain String, beside the profile data.
     */
    private String token;
    private String nickName;
    private String avatarUrl;
    private String phoneNumber;
    /**
     * Boxed, so a null value must be handled before it is used as a boolean; Boolean.TRUE.equals
     * treats null as false.
     */
    private Boolean verifyCert;
    private String certName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getVerifyCert() {
        return verifyCert;
    }

    public void setVerifyCert(Boolean verifyCert) {
        this.verifyCert = verifyCert;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }
}
