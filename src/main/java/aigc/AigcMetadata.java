/*
 * Immutable holder of the three values written into the AIGC tag; FFmpegAigcWriter.writeAigc reads
 * them and turns any null field into an empty string.
 */
package aigc;

/**
 * AIGC 标识内容：歌曲名、生成模型版本和片段 id
 */
public class AigcMetadata {
    private final String title;
    private final String mvVersion;
    private final String clipId;

    public AigcMetadata(String title, String mvVersion, String clipId) {
        this.title = title;
        this.mvVersion = mvVersion;
        this.clipId = clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getMvVersion() {
        return mvVersion;
    }

    public String getClipId() {
        return clipId;
    }
}
