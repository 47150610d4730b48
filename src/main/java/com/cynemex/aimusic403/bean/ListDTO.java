/*
 * Parcelable entry for one generated item: audio, video and cover URLs, clip id and duration,
 * lyric, title, style, state and progress strings, a result mark with message, two capability
 * flags, a local path and a long id. It can hold a nested DataDTO whose own list holds ListDTO
 * entries, so parceling recurses through both types. MyApplication.toMediaItem plays the local
 * path when that file exists and falls back to audioUrl otherwise.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListDTO implements Parcelable {
    /**
     * Remote audio address; toMediaItem uses it when path is empty or its file is missing.
     */
    private String audioUrl;
    private String clipId;
    private String clipDuration;
    private String lyric;
    private String state;
    private String progress;
    private String title;
    private String style;
    private String mvVersion;
    private String videoUrl;
    private String coverUrl;
    /**
     * Numeric mark paired with resultMarkMsg; both are parceled right after coverUrl.
     */
    private int resultMark;
    private String resultMarkMsg;

    private boolean continueFlag;//是否可以继续创作
    private boolean wavFlag;//是否可以获取Wav 格式

    private String dateDtoId;
    /**
     * Local file location; toMediaItem prefers it only if it is non-empty and the file exists.
     */
    private String path;
    /**
     * Nested DataDTO; when null it is parceled as a null marker and read back as null.
     */
    private DataDTO dataDTO;
    private long id;

    public boolean isContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(boolean continueFlag) {
        this.continueFlag = continueFlag;
    }

    public boolean isWavFlag() {
        return wavFlag;
    }

    public void setWavFlag(boolean wavFlag) {
        this.wavFlag = wavFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getClipDuration() {
        return clipDuration;
    }

    public void setClipDuration(String clipDuration) {
        this.clipDuration = clipDuration;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getMvVersion() {
        return mvVersion;
    }

    public void setMvVersion(String mvVersion) {
        this.mvVersion = mvVersion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getResultMark() {
        return resultMark;
    }

    public void setResultMark(int resultMark) {
        this.resultMark = resultMark;
    }

    public String getResultMarkMsg() {
        return resultMarkMsg;
    }

    public void setResultMarkMsg(String resultMarkMsg) {
        this.resultMarkMsg = resultMarkMsg;
    }

    public String getDateDtoId() {
        return dateDtoId;
    }

    public void setDateDtoId(String dateDtoId) {
        this.dateDtoId = dateDtoId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DataDTO getDataDTO() {
        return dataDTO;
    }

    public void setDataDTO(DataDTO dataDTO) {
        this.dataDTO = dataDTO;
    }

    public ListDTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, dataDTO, dateDtoId, clipId, clipDuration, lyric, title, style,
        // mvVersion, audioUrl, path, videoUrl, coverUrl, resultMark, resultMarkMsg, state,
        // progress, continueFlag, wavFlag; it differs from the declaration order, and the Parcel
        // constructor must match it.
        dest.writeLong(this.id);
        // writeParcelable records the class name before the content, so the reader needs a class
        // loader that can find DataDTO.
        dest.writeParcelable(this.dataDTO, flags);
        dest.writeString(this.dateDtoId);
        dest.writeString(this.clipId);
        dest.writeString(this.clipDuration);
        dest.writeString(this.lyric);
        dest.writeString(this.title);
        dest.writeString(this.style);
        dest.writeString(this.mvVersion);
        dest.writeString(this.audioUrl);
        dest.writeString(this.path);
        dest.writeString(this.videoUrl);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.resultMark);
        dest.writeString(this.resultMarkMsg);
        dest.writeString(this.state);
        dest.writeString(this.progress);
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.continueFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wavFlag ? (byte) 1 : (byte) 0);
    }

    public ListDTO(Parcel in) {
        this.id = in.readLong();
        // DataDTO's class loader resolves the class name written by writeParcelable.
        this.dataDTO = in.readParcelable(DataDTO.class.getClassLoader());
        this.dateDtoId = in.readString();
        this.clipId = in.readString();
        this.clipDuration = in.readString();
        this.lyric = in.readString();
        this.title = in.readString();
        this.style = in.readString();
        this.mvVersion = in.readString();
        this.audioUrl = in.readString();
        this.path = in.readString();
        this.videoUrl = in.readString();
        this.coverUrl = in.readString();
        this.resultMark = in.readInt();
        this.resultMarkMsg = in.readString();
        this.state = in.readString();
        this.progress = in.readString();
        // Any non-zero byte reads as true.
        this.continueFlag = in.readByte() != 0;
        this.wavFlag = in.readByte() != 0;
    }

    /**
     * Parcel readers rebuild entries through the Parcel constructor; DataDTO uses this creator in
     * createTypedArrayList to restore its list.
     */
    public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
        @Override
        public ListDTO createFromParcel(Parcel source) {
            return new ListDTO(source);
        }

        @Override
        public ListDTO[] newArray(int size) {
            return new ListDTO[size];
        }
    };
}
