package com.bellelia.zhonghua.zhdj.model;

/**
 * 城市库中的一个省或市。省只有 proCode；市另有 cityCode，proCode 为所属省的代码。
 */
public class City {

    private String proCode;
    private String cityCode;
    private String name;

    /**
     * 省。
     */
    public City(String proCode, String name) {
        this.proCode = proCode;
        this.name = name;
    }

    /**
     * 市。
     */
    public City(String proCode, String cityCode, String name) {
        this.proCode = proCode;
        this.cityCode = cityCode;
        this.name = name;
    }

    public String getProCode() {
        return proCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }

    /**
     * 自身的代码：市为 cityCode，省为 proCode。
     */
    private String getCode() {
        return cityCode != null ? cityCode : proCode;
    }

    /**
     * 名称和自身代码都相同即为同一地区，例如直辖市作为省和作为市的两条记录。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof City)) {
            return false;
        }
        City other = (City) o;
        return equalsNullable(name, other.name) && equalsNullable(getCode(), other.getCode());
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        String code = getCode();
        return 31 * result + (code == null ? 0 : code.hashCode());
    }

    private static boolean equalsNullable(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
