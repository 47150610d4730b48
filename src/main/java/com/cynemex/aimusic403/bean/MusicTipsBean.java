/*
 * Carries a title and content pair as a Parcelable. The chaining setters fill it, and
 * writeToParcel and the Parcel constructor move exactly these two strings, title first.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicTipsBean implements Parcelable {
    private String title;
    private String content;

    public MusicTipsBean() {
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public MusicTipsBean setContent(String content) {
        this.content = content;
        return this;
    }

    public MusicTipsBean setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * Reads title then content, matching writeToParcel; changing the order on one side only would
     * swap the two texts on the receiving side.
     */
    public MusicTipsBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<MusicTipsBean> CREATOR = new Creator<MusicTipsBean>() {
        @Override
        public MusicTipsBean createFromParcel(Parcel in) {
            return new MusicTipsBean(in);
        }

        @Override
        public MusicTipsBean[] newArray(int size) {
            return new MusicTipsBean[size];
        }
    };
}
