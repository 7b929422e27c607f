/*
 * Bean holding an Integer system type. Its only constructor takes that value, so there is no
 * no-argument constructor, although the value may still be null.
 */
package com.obroro.sanzhanmao.request;

public class GetAppVersionRequest {
    private Integer systemType;

    public GetAppVersionRequest(Integer systemType) {
        this.systemType = systemType;
    }

    public Integer getSystemType() {
        return systemType;
    }

    public void setSystemType(Integer systemType) {
        this.systemType = systemType;
    }
}
