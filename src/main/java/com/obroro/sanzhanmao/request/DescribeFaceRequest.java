/*
 * Serializable bean holding a single certify id string, which stays null until the setter is
 * called.
 */
package com.obroro.sanzhanmao.request;

import java.io.Serializable;

public class DescribeFaceRequest implements Serializable {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
