/*
 * Pairs a phone number with the SMS code given for it. Both are passed to the constructor, and
 * setters can replace either one.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body logging in with a phone number and its SMS code.
 */
public class UserLoginRequest {
    private String phoneNumber;
    /**
     * A String, so any leading zeros in the code are kept.
     */
    private String verifyCode;

    public UserLoginRequest(String phoneNumber, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
