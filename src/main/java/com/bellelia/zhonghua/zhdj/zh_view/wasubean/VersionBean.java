/*
 * Holds a flat set of version and address strings, each exposed through a plain getter and setter
 * with no checks or conversion.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

public class VersionBean {

    /**
     * isclose defaults to "0" and isUpgrade to "N", so a fresh instance holds those values until a
     * setter replaces them; the class compares neither against anything.
     */
    private String isclose = "0";
    /**
     * type, version, description, url and path default to the empty string, so their getters
     * return "" rather than null on a fresh instance.
     */
    private String type = "";
    private String version = "";
    private String description = "";
    private String url = "";
    private String isUpgrade = "N";
    private String path = "";
    /**
     * The fields from APIUrl down have no initializer, so their getters return null until set;
     * callers that call methods on them need a null check.
     */
    private String APIUrl;
    private String PlatDomain;
    private String IosVersion;
    private String IosDownUrl;
    private String AndroidVersion;
    private String AndroidDownUrl;

    public String getIsclose() {
        return isclose;
    }

    public void setIsclose(String isclose) {
        this.isclose = isclose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(String IsUpgrade) {
        this.isUpgrade = IsUpgrade;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAPIUrl() {
        return APIUrl;
    }

    /**
     * Here the parameter has the field's exact name and shadows it, so the this. prefix is what
     * makes the assignment reach the field; the same holds for the setters below.
     */
    public void setAPIUrl(String APIUrl) {
        this.APIUrl = APIUrl;
    }

    public String getPlatDomain() {
        return PlatDomain;
    }

    public void setPlatDomain(String PlatDomain) {
        this.PlatDomain = PlatDomain;
    }

    public String getIosVersion() {
        return IosVersion;
    }

    public void setIosVersion(String IosVersion) {
        this.IosVersion = IosVersion;
    }

    public String getIosDownUrl() {
        return IosDownUrl;
    }

    public void setIosDownUrl(String IosDownUrl) {
        this.IosDownUrl = IosDownUrl;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String AndroidVersion) {
        this.AndroidVersion = AndroidVersion;
    }

    public String getAndroidDownUrl() {
        return AndroidDownUrl;
    }

    public void setAndroidDownUrl(String AndroidDownUrl) {
        this.AndroidDownUrl = AndroidDownUrl;
    }
}
