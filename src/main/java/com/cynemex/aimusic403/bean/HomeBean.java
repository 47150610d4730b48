/*
 * Parcelable card data: title, style, description, a wh string, width and height, an int resource,
 * a path and a base64 image string. Three constructors cover empty, title-description-resource,
 * and that plus a path. setPath and setBase64Image return this, so they can be chained after
 * construction. Parceling writes and reads the nine fields in one fixed order.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HomeBean implements Parcelable {
    private String title, style;
    private String des;
    private String wh;
    private int width, height;
    private int res;
    private String path;
    private String base64Image;

    public HomeBean() {
    }

    /**
     * Leaves path, style, size and image fields unset.
     */
    public HomeBean(String title, String des, int res) {
        this.title = title;
        this.des = des;
        this.res = res;
    }

    public HomeBean(String title, String des, int res, String path) {
        this.title = title;
        this.des = des;
        this.res = res;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns this for chaining, unlike most setters here.
     */
    public HomeBean setPath(String path) {
        this.path = path;
        return this;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getWh() {
        return wh;
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public HomeBean setBase64Image(String base64Image) {
        this.base64Image = base64Image;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is title, style, des, wh, res, width, height, path, base64Image, not the declaration
     * order; the Parcel constructor must read in this same sequence.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.style);
        dest.writeString(this.des);
        dest.writeString(this.wh);
        dest.writeInt(this.res);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.path);
        dest.writeString(this.base64Image);
    }

    /**
     * Mirrors writeToParcel field for field; reading out of order would shift values, e.g. style
     * would land in title.
     */
    public HomeBean(Parcel in) {
        this.title = in.readString();
        this.style = in.readString();
        this.des = in.readString();
        this.wh = in.readString();
        this.res = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.path = in.readString();
        this.base64Image = in.readString();
    }

    /**
     * Rebuilds instances for Parcel readers through the Parcel constructor.
     */
    public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };
}
