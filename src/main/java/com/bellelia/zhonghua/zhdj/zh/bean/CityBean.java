package com.bellelia.zhonghua.zhdj.zh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.suspension.BaseIndexPinyinBean;

/**
 * One contact of the address book (findTelsByUserId). It feeds the letter index of TXLFragment,
 * so it is an index bean sorted by its name, and it is Parcelable for CallActivity.
 */
public class CityBean extends BaseIndexPinyinBean implements Parcelable {
    private String name = "";
    private String mobieTel = "";//手机号
    private String ou = "";//单位
    private String title = "";//职务

    public CityBean(String name) {
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: name, mobieTel, ou, title.
     */
    protected CityBean(Parcel in) {
        name = in.readString();
        mobieTel = in.readString();
        ou = in.readString();
        title = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    /**
     * The text the index bar turns into pinyin to sort and group the contacts.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getMobieTel() {
        return mobieTel;
    }

    public void setMobieTel(String mobieTel) {
        this.mobieTel = mobieTel;
    }

    public String getOu() {
        return ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobieTel);
        dest.writeString(ou);
        dest.writeString(title);
    }
}
