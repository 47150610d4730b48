/*
 * Holds one generated song's request and result fields and passes them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same
 * order, and CREATOR hands each Parcel to that constructor. Identity rests on taskId alone,
 * through equals and hashCode. Several getters return a fixed placeholder text in place of an
 * empty value, and status codes 10, 20 and 40 map to display strings, so callers get ready-to-show
 * text while the raw fields stay as they were set.
 */
package com.cynemex.aimusic403.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.cynemex.aimusic403.net.constants.Constant;

public class  MusicBean implements Parcelable {
    private long id;
    private long createTime;
    private String taskId;
    private String pos;
    private String progress;
    private String clipId;
    private String audioUrl;
    private String coverUrl;
    private String clipDuration;
    /**
     * Starts as "generate" only for beans made with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever was written, null included.
     */
    private String action = "generate";
    private String continueAt;
    private String continueClipId;
    private String excludeStyle;
    private String idea;
    private String inputType;
    private String lyric;
    private long makeInstrumental;
    /**
     * Read by getLoadingStr and getStatusStr, where 10 and 20 share one text, 40 has another, and
     * any other value yields an empty string.
     */
    private int status;
    private boolean same;
    /**
     * Defaults to Constant.mvVersion only for the no-arg constructor; a bean read from a Parcel
     * takes the written value instead.
     */
    private String mvVersion = Constant.mvVersion;
    private String style;
    private String voice;
    private String title;
    private String errorMsg;
    private DataDTO dataDTO;
    private String userName;


    /**
     * Must read fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names; adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong field.
     */
    public MusicBean(Parcel in) {
        id = in.readLong();
        createTime = in.readLong();
        taskId = in.readString();
        pos = in.readString();
        progress = in.readString();
        clipId = in.readString();
        audioUrl = in.readString();
        coverUrl = in.readString();
        clipDuration = in.readString();
        action = in.readString();
        continueAt = in.readString();
        continueClipId = in.readString();
        excludeStyle = in.readString();
        idea = in.readString();
        inputType = in.readString();
        lyric = in.readString();
        makeInstrumental = in.readLong();
        status = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        same = in.readByte() != 0;
        mvVersion = in.readString();
        style = in.readString();
        voice = in.readString();
        title = in.readString();
        errorMsg = in.readString();
        // Uses DataDTO's class loader so the nested Parcelable can be rebuilt; a null dataDTO
        // written by writeParcelable reads back as null.
        dataDTO = in.readParcelable(DataDTO.class.getClassLoader());
        userName = in.readString();
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    /**
     * Equality depends only on taskId: this bean must have a non-empty taskId equal to the
     * other's. A bean whose taskId is null or empty equals only itself, so two fresh beans without
     * a taskId stay distinct in a HashSet even if every other field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof MusicBean) {
            MusicBean bean = (MusicBean) obj;
            if (!TextUtils.isEmpty(getTaskId())){
                return getTaskId().equals(bean.getTaskId());
            }
            return false;
        }
        return false;
    }

    /** Follows equals: the taskId's hash, or this bean's own when it has no taskId. */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(getTaskId()) ? super.hashCode() : getTaskId().hashCode();
    }

    public String getAction() {
        return action;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getClipDuration() {
        return clipDuration;
    }

    public String getClipId() {
        return clipId;
    }

    public String getContinueAt() {
        return continueAt;
    }

    public String getContinueClipId() {
        return continueClipId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DataDTO getDataDTO() {
        return dataDTO;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExcludeStyle() {
        return excludeStyle;
    }

    public long getId() {
        return id;
    }

    public String getIdea() {
        return idea;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLyric() {
        return lyric;
    }

    public long getMakeInstrumental() {
        return makeInstrumental;
    }

    public String getMvVersion() {
        return mvVersion;
    }

    public String getPos() {
        return pos;
    }

    public int getStatus() {
        return status;
    }

    public String getStyle() {
        // A null or empty style returns a fixed placeholder label, so this getter never returns
        // empty text; writeToParcel reads the raw field, so the placeholder is never written out.
        return TextUtils.isEmpty(style) ? "无" : style;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        // Same rule as getStyle: a null or empty title gives a fixed placeholder text.
        return TextUtils.isEmpty(title) ? "(未知歌名)" : title;
    }

    /**
     * Maps status to a label: 10 and 20 give the same text, 40 a different one, and any other
     * status, e.g. 0 or 30, gives an empty string.
     */
    public String getLoadingStr() {
        switch (status) {
            case 10:
            case 20:
                return "生成中...";
            case 40:
                return "生成失败";
            default:
                return "";
        }
    }

    /**
     * Uses the same status grouping as getLoadingStr but different texts, so a new status code
     * needs both switches edited.
     */
    public String getStatusStr() {
        switch (status) {
            case 10:
            case 20:
                return "请耐心等待";
            case 40:
                return "（未知）";
            default:
                return "";
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getVoice() {
        // Same rule as getStyle: a null or empty voice gives a fixed placeholder text.
        return TextUtils.isEmpty(voice) ? "随机" : voice;
    }

    public boolean isCustomMusic(){
        // The literal is on the left, so a null inputType returns false instead of throwing; only
        // the exact string "20" counts.
        return "20".equals(inputType);
    }

    public boolean isSame() {
        return same;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setClipDuration(String clipDuration) {
        this.clipDuration = clipDuration;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setContinueAt(String continueAt) {
        this.continueAt = continueAt;
    }

    public void setContinueClipId(String continueClipId) {
        this.continueClipId = continueClipId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataDTO(DataDTO dataDTO) {
        this.dataDTO = dataDTO;
    }

    /**
     * Returns this, so the message can be set inside one chained expression.
     */
    public MusicBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public void setExcludeStyle(String excludeStyle) {
        this.excludeStyle = excludeStyle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setMakeInstrumental(long makeInstrumental) {
        this.makeInstrumental = makeInstrumental;
    }

    public void setMvVersion(String mvVersion) {
        this.mvVersion = mvVersion;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setSame(boolean same) {
        this.same = same;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getProgress() {
        // Never returns the raw field. Null or empty progress gives a fixed label; otherwise that
        // label without its trailing dots is joined directly to the value, e.g. "45%" is appended
        // with no space.
        return TextUtils.isEmpty(progress)? "生成中..." : "生成中" + progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(createTime);
        dest.writeString(taskId);
        dest.writeString(pos);
        dest.writeString(progress);
        dest.writeString(clipId);
        dest.writeString(audioUrl);
        dest.writeString(coverUrl);
        dest.writeString(clipDuration);
        dest.writeString(action);
        dest.writeString(continueAt);
        dest.writeString(continueClipId);
        dest.writeString(excludeStyle);
        dest.writeString(idea);
        dest.writeString(inputType);
        dest.writeString(lyric);
        dest.writeLong(makeInstrumental);
        dest.writeInt(status);
        dest.writeByte((byte) (same ? 1 : 0));
        dest.writeString(mvVersion);
        dest.writeString(style);
        dest.writeString(voice);
        dest.writeString(title);
        dest.writeString(errorMsg);
        dest.writeParcelable(dataDTO, flags);
        dest.writeString(userName);
    }

    @Ignore
    public MusicBean() {
    }
}
