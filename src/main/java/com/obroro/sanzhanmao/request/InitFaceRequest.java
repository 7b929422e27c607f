package com.obroro.sanzhanmao.request;

/**
 * Request body starting a face check with the name, ID number and the device meta info.
 */
public class InitFaceRequest {
    private String certName;
    private String certNo;
    private String metaInfo;

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }
}
