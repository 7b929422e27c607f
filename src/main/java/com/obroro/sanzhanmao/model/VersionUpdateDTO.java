/*
 * Holds the server's answer about the newest app build. It gives the download location, a numeric
 * code and a display name, the size text, the notes, and whether the upgrade is forced. Each value
 * is set and read through plain accessors.
 */
package com.obroro.sanzhanmao.model;

/**
 * The newest app version record for the update dialog. appSize is display text.
 */
public class VersionUpdateDTO {
    private String downloadUrl;
    /**
     * An Integer, so comparing it with the installed build's version code needs a null check
     * before unboxing.
     */
    private Integer versionCode;
    private String versionName;
    private String appSize;
    private String description;
    /**
     * Boxed, so null must be handled before it is read as a boolean.
     */
    private Boolean forcedUpgrade;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(Boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }
}
