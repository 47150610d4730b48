/*
 * Parcelable holder for one content item: an id, an item type, a title, layout and length numbers,
 * a list of strings, a prompt, the content text and a notNull flag. Android rebuilds it from a
 * Parcel through CREATOR, which calls the Parcel constructor. That constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentDTO implements Parcelable {
    private int id;
    private int itemType;
    private String title;
    private int spanCount;
    private int outMaxLength;
    private List<String> data;
    private String inputPrompt;
    private String content;

    private boolean notNull;

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getOutMaxLength() {
        return outMaxLength;
    }

    public void setOutMaxLength(int outMaxLength) {
        this.outMaxLength = outMaxLength;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getInputPrompt() {
        return inputPrompt;
    }

    public void setInputPrompt(String inputPrompt) {
        this.inputPrompt = inputPrompt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContentDTO() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.itemType);
        dest.writeString(this.title);
        dest.writeInt(this.spanCount);
        dest.writeInt(this.outMaxLength);
        // A null list is written as a -1 length and read back as null rather than empty.
        dest.writeStringList(this.data);
        dest.writeString(this.inputPrompt);
        dest.writeString(this.content);
        // The boolean travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.notNull ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel: id, itemType, title, spanCount, outMaxLength,
     * data, inputPrompt, content, notNull; a new field must go at the same spot in both methods.
     */
    public ContentDTO(Parcel in) {
        this.id = in.readInt();
        this.itemType = in.readInt();
        this.title = in.readString();
        this.spanCount = in.readInt();
        this.outMaxLength = in.readInt();
        this.data = in.createStringArrayList();
        this.inputPrompt = in.readString();
        this.content = in.readString();
        this.notNull = in.readByte() != 0;
    }

    /**
     * Used by Parcel readers to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
        @Override
        public ContentDTO createFromParcel(Parcel source) {
            return new ContentDTO(source);
        }

        @Override
        public ContentDTO[] newArray(int size) {
            return new ContentDTO[size];
        }
    };
}
