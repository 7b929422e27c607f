/*
 * Packs a phone number, a timestamp and its sign, all three given to the constructor. Setters can
 * replace each one afterwards.
 */
package com.obroro.sanzhanmao.request;

/**
 * Request body asking for an SMS code. sign is the salted double MD5 of timestamp.
 */
public class GetVerifyCodeRequest {
    private String phoneNumber;
    /**
     * Kept as a String so that the exact text that was signed is the text that is sent. Changing
     * it without computing sign again makes the two disagree.
     */
    private String timestamp;
    private String sign;

    public GetVerifyCodeRequest(String phoneNumber, String timestamp, String sign) {
        this.phoneNumber = phoneNumber;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
