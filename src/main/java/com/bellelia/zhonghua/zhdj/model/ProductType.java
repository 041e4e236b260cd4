package com.bellelia.zhonghua.zhdj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品详情页的入口参数：产品 id 和它是线路还是门票，经 Intent 的 "key_product_type" 传递。
 */
public class ProductType implements Parcelable {

    public enum Type {
        ROUTE, TICKETS
    }

    private long id;
    private Type type;

    public ProductType() {
    }

    protected ProductType(Parcel in) {
        id = in.readLong();
        int ordinal = in.readInt();
        type = ordinal < 0 ? null : Type.values()[ordinal];
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public static final Creator<ProductType> CREATOR = new Creator<ProductType>() {
        @Override
        public ProductType createFromParcel(Parcel in) {
            return new ProductType(in);
        }

        @Override
        public ProductType[] newArray(int size) {
            return new ProductType[size];
        }
    };
}
