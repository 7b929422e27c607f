package com.obroro.sanzhanmao.request;

/**
 * Request body naming the os whose newest app version is asked.
 */
public class GetLastVersionRequest {
    private String os;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
