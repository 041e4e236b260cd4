/*
 * Holds the app version information the server reports: update description, version string,
 * publish date, forced-update flag and download URL. All of these are kept as strings with plain
 * accessors.
 */
package com.bellelia.zhonghua.zhdj.model;

/**
 * 用来描述一个服务器传过来的关于app的版本号
 */
public class Version {

    /**
     * 用来描述此次更新的详细信息
     */
    private String appDesc;

    /**
     * 用来描述最新的APP版本号
     */
    private String appVersion;

    /**
     * 用来描述此次APP更新的时间
     */
    private String publishDate;

    /**
     * 用来标识是否为强制更新
     * 0-非强制更新
     * 1-强制更新
     */
    private String upgradeImmFlag;

    /**
     * 用来表示App更新的下载地址
     */
    private String url;

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Returns the raw flag string. Callers compare it with "0" or "1" as documented on the field,
     * and any other value, null included, matches neither.
     */
    public String getUpgradeImmFlag() {
        return upgradeImmFlag;
    }

    public void setUpgradeImmFlag(String upgradeImmFlag) {
        this.upgradeImmFlag = upgradeImmFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
