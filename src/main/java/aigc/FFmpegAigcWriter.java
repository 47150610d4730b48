/*
 * Stamps generated WAV audio in plain Java. parse walks the RIFF chunk list into a WavInfo. write
 * then re-emits every chunk to a new file, optionally extending the data chunk with extra samples
 * and swapping in a fresh LIST/INFO chunk. concat reads the whole tail file's samples into memory
 * and runs them through convert, so they match the input's layout before they are appended.
 * writeAigc instead builds the INFO payload and appends nothing. Both entry points keep one
 * RandomAccessFile open on the input for the whole run, because write copies chunk payloads
 * straight from the offsets that parse recorded.
 */
package aigc;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 给生成的音频加 AIGC 标识：concat 在结尾拼接提示音，writeAigc 写入 AIGC 元数据。
 * 没有 FFmpeg 可用，这里直接处理服务端生成的 PCM WAV（整数 PCM 或浮点）。
 * 两个方法都在调用线程上同步执行，返回前已经回调 onSuccess 或 onError。
 */
public class FFmpegAigcWriter {

    /**
     * Results come back synchronously: onProgress fires only while the data chunk is being copied,
     * then onError or onSuccess follows.
     */
    public interface Callback {
        void onProgress(String progress);

        void onError(String error);

        void onSuccess(String outPath);
    }

    /**
     * These are format tags as read from the fmt chunk; parse replaces the extensible tag with its
     * subformat code, so only PCM and float reach convert.
     */
    private static final int FORMAT_PCM = 1;
    private static final int FORMAT_FLOAT = 3;
    private static final int FORMAT_EXTENSIBLE = 0xFFFE;

    /**
     * 把 tailWav 的声音接在 inputPath 后面写到 outputPath；两者格式不同时，提示音按输入的声道、采样率和位深转换。
     */
    public static void concat(String inputPath, String tailWav, String outputPath, Callback callback) {
        // Created before the try so the catch can delete a partly written output.
        File out = new File(outputPath);
        try (RandomAccessFile input = new RandomAccessFile(inputPath, "r");
             RandomAccessFile tail = new RandomAccessFile(tailWav, "r")) {
            WavInfo inputWav = WavInfo.parse(input);
            WavInfo tailWavInfo = WavInfo.parse(tail);
            // The tail's whole data payload is held in memory; its size already reflects parse's
            // correction to the real file length.
            byte[] tailData = new byte[(int) tailWavInfo.dataSize];
            tail.seek(tailWavInfo.dataOffset);
            tail.readFully(tailData);
            // convert returns only whole frames in the input's layout, so the appended bytes
            // continue the input's frame grid.
            byte[] appended = convert(tailData, tailWavInfo, inputWav);
            // 输入的数据按整帧截断，保证接上的提示音声道对齐
            for (Chunk chunk : inputWav.chunks) {
                if (chunk.isData) {
                    // Example: blockAlign 4 and a data size of 1003 leave 1000, so the last 3
                    // bytes are not copied and the tail starts on a frame boundary.
                    chunk.size -= chunk.size % inputWav.blockAlign;
                }
            }
            // A null listInfo keeps any existing LIST chunks as they are.
            write(input, inputWav, out, appended, null, callback);
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing null on.
            callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        // 文件已关闭后再回调，回调里的异常不算作写入失败
        callback.onSuccess(out.getAbsolutePath());
    }

    /**
     * 复制 inputPath 到 outputPath，并写入 RIFF LIST/INFO 块：INAM 为歌名，ICMT 为 AIGC 标识（歌名、模型、片段 id）。
     * 原有的 LIST/INFO 块被替换。
     */
    public static void writeAigc(String inputPath, String outputPath, AigcMetadata metadata, Callback callback) {
        File out = new File(outputPath);
        try (RandomAccessFile input = new RandomAccessFile(inputPath, "r")) {
            WavInfo inputWav = WavInfo.parse(input);
            // Null metadata fields become empty strings, so neither the INAM text nor the comment
            // line contains the word null.
            String title = metadata.getTitle() == null ? "" : metadata.getTitle();
            String model = metadata.getMvVersion() == null ? "" : metadata.getMvVersion();
            String clipId = metadata.getClipId() == null ? "" : metadata.getClipId();
            // Fields are joined as key=value pairs separated by semicolons; values are inserted as
            // given.
            String comment = "AIGC;Label=AI生成;Title=" + title + ";Model=" + model + ";ProduceID=" + clipId;
            ByteArrayOutputStream info = new ByteArrayOutputStream();
            // The LIST payload starts with its four-byte type, INFO, followed by the subchunks.
            info.write("INFO".getBytes(StandardCharsets.US_ASCII));
            writeInfoText(info, "INAM", title);
            writeInfoText(info, "ICMT", comment);
            // An empty appended array leaves the data chunk's size and bytes unchanged.
            write(input, inputWav, out, new byte[0], info.toByteArray(), callback);
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        callback.onSuccess(out.getAbsolutePath());
    }

    private static void writeInfoText(ByteArrayOutputStream info, String id, String text) throws IOException {
        // The size counts UTF-8 bytes, not characters.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // 以 0 结尾，块长度为奇数时再补一个 0
        int size = bytes.length + 1;
        info.write(id.getBytes(StandardCharsets.US_ASCII));
        writeInt(info, size);
        info.write(bytes);
        info.write(0);
        if (size % 2 == 1) {
            info.write(0);
        }
    }

    /**
     * 按原顺序写出所有块；data 块后面接上 appended，listInfo 不为空时写在 data 块前并去掉原来的 LIST/INFO 块。
     */
    private static void write(RandomAccessFile input, WavInfo wav, File out, byte[] appended, byte[] listInfo, Callback callback) throws IOException {
        // Starts at 4 for the WAVE tag; each kept chunk adds its 8-byte header, its payload and
        // one pad byte if the payload is odd. Example: fmt of 16 and data of 1001 give 4 + 24 +
        // 1010 = 1038.
        long riffSize = 4;
        for (Chunk chunk : wav.chunks) {
            // The same skip happens in both loops, so the size computed here matches what the
            // second loop writes.
            if (listInfo != null && chunk.isInfoList) {
                continue;
            }
            long size = chunk.isData ? chunk.size + appended.length : chunk.size;
            riffSize += 8 + size + (size % 2);
        }
        if (listInfo != null) {
            riffSize += 8 + listInfo.length + (listInfo.length % 2);
        }
        // The RIFF size field is an unsigned 32-bit value; this check runs before the output file
        // is opened.
        if (riffSize > 0xFFFFFFFFL) {
            throw new IOException("文件过大");
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            os.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            // The cast keeps the low 32 bits, which writeInt writes out as the unsigned value.
            writeInt(os, (int) riffSize);
            os.write("WAVE".getBytes(StandardCharsets.US_ASCII));
            for (Chunk chunk : wav.chunks) {
                if (listInfo != null && chunk.isInfoList) {
                    continue;
                }
                if (chunk.isData) {
                    // The new INFO list goes directly ahead of the data chunk rather than at the
                    // old list's position.
                    if (listInfo != null) {
                        os.write("LIST".getBytes(StandardCharsets.US_ASCII));
                        writeInt(os, listInfo.length);
                        os.write(listInfo);
                        if (listInfo.length % 2 == 1) {
                            os.write(0);
                        }
                    }
                    // The payload size includes the appended samples; when appended is empty it
                    // equals chunk.size.
                    long size = chunk.size + appended.length;
                    os.write("data".getBytes(StandardCharsets.US_ASCII));
                    writeInt(os, (int) size);
                    // Only the data copy gets the callback, so progress counts the input's audio
                    // bytes and not the appended ones.
                    copy(input, chunk.offset, chunk.size, os, callback);
                    os.write(appended);
                    // The pad covers an odd total size, matching what riffSize counted.
                    if (size % 2 == 1) {
                        os.write(0);
                    }
                } else {
                    os.write(chunk.id.getBytes(StandardCharsets.US_ASCII));
                    writeInt(os, (int) chunk.size);
                    copy(input, chunk.offset, chunk.size, os, null);
                    if (chunk.size % 2 == 1) {
                        os.write(0);
                    }
                }
            }
        }
    }

    private static void copy(RandomAccessFile input, long offset, long size, OutputStream os, Callback callback) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        input.seek(offset);
        long left = size;
        int lastPercent = -1;
        while (left > 0) {
            // Each read is capped by both the buffer and the bytes still owed, so it never reads
            // into the next chunk.
            int len = input.read(buffer, 0, (int) Math.min(buffer.length, left));
            // A -1 from read means the file ended before the chunk's recorded size.
            if (len < 0) {
                throw new IOException("音频数据不完整");
            }
            os.write(buffer, 0, len);
            left -= len;
            if (callback != null) {
                // A report goes out only when the tens digit changes. Because -1 / 10 is 0 in
                // Java, a first read under 10% is silent. Example: with size 200000, the first
                // read of 65536 reports 32%, and later reads report 65%, 98% and 100%.
                int percent = (int) ((size - left) * 100 / size);
                if (percent / 10 != lastPercent / 10) {
                    lastPercent = percent;
                    callback.onProgress(percent + "%");
                }
            }
        }
    }

    /**
     * 把 from 格式的 PCM 转成 to 的格式：声道按单声道复制或多声道取平均，采样率线性插值，位深重新量化
     */
    private static byte[] convert(byte[] data, WavInfo from, WavInfo to) {
        // Any trailing partial frame in data is dropped here.
        int frames = data.length / from.blockAlign;
        // When the layouts match, return a copy cut to whole frames and skip conversion.
        if (from.format == to.format && from.channels == to.channels && from.sampleRate == to.sampleRate
                && from.blockAlign == to.blockAlign && from.bitsPerSample == to.bitsPerSample) {
            byte[] same = new byte[frames * from.blockAlign];
            System.arraycopy(data, 0, same, 0, same.length);
            return same;
        }
        // This is bytes per sample in one channel, e.g. blockAlign 4 with 2 channels gives 2.
        int fromBytes = from.blockAlign / from.channels;
        // Every sample is decoded to a double first, so rate and channel changes work on one
        // numeric form.
        double[][] samples = new double[frames][from.channels];
        for (int f = 0; f < frames; f++) {
            for (int c = 0; c < from.channels; c++) {
                samples[f][c] = readSample(data, f * from.blockAlign + c * fromBytes, fromBytes, from.format);
            }
        }
        // The output length scales with the rate ratio, and the long product avoids int overflow.
        // Example: 22050 frames at 22050 Hz into 44100 Hz gives 44100 frames.
        int outFrames = (int) ((long) frames * to.sampleRate / from.sampleRate);
        int toBytes = to.blockAlign / to.channels;
        byte[] out = new byte[outFrames * to.blockAlign];
        for (int f = 0; f < outFrames; f++) {
            // Source position of output frame f; from 22050 Hz to 44100 Hz, f = 5 gives pos 2.5.
            double pos = (double) f * from.sampleRate / to.sampleRate;
            int i0 = (int) pos;
            // Clamped so the last output frames reuse the final source frame instead of indexing
            // past the end.
            int i1 = Math.min(i0 + 1, frames - 1);
            double t = pos - i0;
            for (int c = 0; c < to.channels; c++) {
                double v0 = channelValue(samples[i0], c, to.channels);
                double v1 = channelValue(samples[i1], c, to.channels);
                // Linear interpolation: with pos 2.5 the value lies halfway between source frames
                // 2 and 3; writeSample then clamps and quantizes it.
                writeSample(out, f * to.blockAlign + c * toBytes, toBytes, to.format, v0 + (v1 - v0) * t);
            }
        }
        return out;
    }

    /**
     * Maps an output channel to a source value. Equal counts pass through, and a mono target gets
     * the average of all channels. Otherwise channels repeat in a cycle: mono to stereo gives
     * frame[0] on both, and stereo to four channels gives 0, 1, 0, 1.
     */
    private static double channelValue(double[] frame, int channel, int outChannels) {
        if (frame.length == outChannels) {
            return frame[channel];
        }
        if (outChannels == 1) {
            double sum = 0;
            for (double v : frame) {
                sum += v;
            }
            return sum / frame.length;
        }
        return frame[channel % frame.length];
    }

    /**
     * Decodes one little-endian sample to about [-1, 1]. Float data is returned as stored. Integer
     * sizes 2 to 4 are signed, while 8-bit is unsigned and centred on 128, so byte 0 gives -1.0
     * and 128 gives 0.
     */
    private static double readSample(byte[] b, int p, int bytes, int format) {
        if (format == FORMAT_FLOAT) {
            if (bytes == 8) {
                long bits = 0;
                for (int i = 7; i >= 0; i--) {
                    bits = (bits << 8) | (b[p + i] & 0xFF);
                }
                return Double.longBitsToDouble(bits);
            }
            int bits = (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF) << 16 | (b[p + 3] & 0xFF) << 24;
            return Float.intBitsToFloat(bits);
        }
        switch (bytes) {
            case 1:
                return ((b[p] & 0xFF) - 128) / 128.0;
            case 2:
                // The short cast keeps the low 16 bits with their sign, e.g. bytes 00 80 give
                // -32768 and so -1.0.
                return (short) ((b[p] & 0xFF) | (b[p + 1] << 8)) / 32768.0;
            case 3:
                // The top byte is left unmasked so its sign extends through the int; bytes 00 00
                // 80 map to -1.0.
                return ((b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | b[p + 2] << 16) / 8388608.0;
            // Any other size is read as 4 bytes.
            default:
                return ((b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF) << 16 | b[p + 3] << 24) / 2147483648.0;
        }
    }

    private static void writeSample(byte[] b, int p, int bytes, int format, double value) {
        // Clamping first means interpolation overshoot or loud float input cannot wrap around when
        // quantized.
        double v = Math.max(-1.0, Math.min(1.0, value));
        if (format == FORMAT_FLOAT) {
            if (bytes == 8) {
                long bits = Double.doubleToLongBits(v);
                for (int i = 0; i < 8; i++) {
                    b[p + i] = (byte) (bits >> (8 * i));
                }
            } else {
                int bits = Float.floatToIntBits((float) v);
                for (int i = 0; i < 4; i++) {
                    b[p + i] = (byte) (bits >> (8 * i));
                }
            }
            return;
        }
        switch (bytes) {
            case 1:
                // 8-bit is unsigned: -1.0 becomes 1, 0 becomes 128 and 1.0 becomes 255.
                b[p] = (byte) (Math.round(v * 127) + 128);
                break;
            case 2: {
                // Scaling by 32767 lets 1.0 fit; -1.0 gives -32767 rather than -32768.
                int s = (int) Math.round(v * 32767);
                b[p] = (byte) s;
                b[p + 1] = (byte) (s >> 8);
                break;
            }
            case 3: {
                int s = (int) Math.round(v * 8388607);
                b[p] = (byte) s;
                b[p + 1] = (byte) (s >> 8);
                b[p + 2] = (byte) (s >> 16);
                break;
            }
            default: {
                // Math.round of a double returns a long, and the bytes are taken by shifting, so
                // 1.0 does not overflow.
                long s = Math.round(v * 2147483647.0);
                for (int i = 0; i < 4; i++) {
                    b[p + i] = (byte) (s >> (8 * i));
                }
                break;
            }
        }
    }

    /**
     * Writes a little-endian 32-bit value; OutputStream.write keeps only the low 8 bits of each
     * argument.
     */
    private static void writeInt(OutputStream os, int value) throws IOException {
        os.write(value);
        os.write(value >> 8);
        os.write(value >> 16);
        os.write(value >> 24);
    }

    private static int readInt(RandomAccessFile file) throws IOException {
        int b0 = file.read();
        int b1 = file.read();
        int b2 = file.read();
        int b3 = file.read();
        // read returns -1 at end of file, so a negative OR means at least one of the four bytes
        // was missing.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new IOException("音频文件不完整");
        }
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }

    private static String readId(RandomAccessFile file) throws IOException {
        byte[] id = new byte[4];
        // readFully throws EOFException when fewer than four bytes remain.
        file.readFully(id);
        return new String(id, StandardCharsets.US_ASCII);
    }

    /**
     * One RIFF chunk: offset is where its payload starts, just past the 8-byte header, and size is
     * the payload length without the pad byte.
     */
    private static class Chunk {
        String id;
        long offset;
        long size;
        /**
         * These flags are set by parse; write uses them to extend data and to drop an old INFO
         * list.
         */
        boolean isData;
        boolean isInfoList;
    }

    /**
     * WAV 的块列表和 fmt 信息
     */
    private static class WavInfo {
        /**
         * Chunks are kept in file order, including fmt and data, so write can reproduce the
         * layout.
         */
        List<Chunk> chunks = new ArrayList<>();
        int format;
        int channels;
        int sampleRate;
        int blockAlign;
        int bitsPerSample;
        /**
         * Position and size of the data payload; if there are several data chunks, the last one
         * parsed wins.
         */
        long dataOffset;
        long dataSize;

        /**
         * Walks the chunk list from byte 12, records each chunk and reads the fmt fields. It then
         * rejects anything other than integer PCM or float with positive channels, rate and block
         * size.
         */
        static WavInfo parse(RandomAccessFile file) throws IOException {
            long length = file.length();
            file.seek(0);
            if (length < 12 || !"RIFF".equals(readId(file))) {
                throw new IOException("不支持的音频格式");
            }
            // The RIFF size is skipped; the file's real length bounds the walk instead.
            readInt(file);
            if (!"WAVE".equals(readId(file))) {
                throw new IOException("不支持的音频格式");
            }
            WavInfo wav = new WavInfo();
            boolean hasFmt = false;
            boolean hasData = false;
            long pos = 12;
            // The walk stops when fewer than 8 bytes remain for a chunk header.
            while (pos + 8 <= length) {
                file.seek(pos);
                Chunk chunk = new Chunk();
                chunk.id = readId(file);
                // Masked so the size is read as unsigned.
                chunk.size = readInt(file) & 0xFFFFFFFFL;
                chunk.offset = pos + 8;
                // 有的服务端流式写出的 WAV，data 长度为 0 或超出文件，以文件实际长度为准
                if (chunk.offset + chunk.size > length || ("data".equals(chunk.id) && chunk.size == 0)) {
                    // Example: a data header at offset 36 claiming 0 or 5000 bytes in a 1044-byte
                    // file gets its payload at 44 resized to 1000.
                    chunk.size = length - chunk.offset;
                }
                if ("fmt ".equals(chunk.id)) {
                    // Reads straight after the header: format, channels, sample rate, a skipped
                    // 4-byte field, block align and bits per sample, all little-endian.
                    int format = file.read() | file.read() << 8;
                    wav.channels = file.read() | file.read() << 8;
                    wav.sampleRate = readInt(file);
                    readInt(file);
                    wav.blockAlign = file.read() | file.read() << 8;
                    wav.bitsPerSample = file.read() | file.read() << 8;
                    // For the extensible form, skip the 8 bytes after the first 18 and take the
                    // next two bytes as the format; a size of 26 is the least that covers them.
                    if (format == FORMAT_EXTENSIBLE && chunk.size >= 26) {
                        file.skipBytes(8);
                        format = file.read() | file.read() << 8;
                    }
                    wav.format = format;
                    hasFmt = true;
                } else if ("data".equals(chunk.id)) {
                    chunk.isData = true;
                    wav.dataOffset = chunk.offset;
                    wav.dataSize = chunk.size;
                    hasData = true;
                } else if ("LIST".equals(chunk.id) && chunk.size >= 4) {
                    // The first four payload bytes give the list type; only INFO lists are
                    // flagged.
                    chunk.isInfoList = "INFO".equals(readId(file));
                }
                wav.chunks.add(chunk);
                // A data chunk that runs to the end of the file ends the walk, which is the usual
                // case after the size correction above.
                if (hasData && chunk.offset + chunk.size >= length) {
                    break;
                }
                // Chunks start on even offsets, so an odd size is followed by one pad byte.
                pos = chunk.offset + chunk.size + (chunk.size % 2);
            }
            // bitsPerSample is read but not checked here; convert derives sample width from
            // blockAlign / channels.
            if (!hasFmt || !hasData || wav.channels <= 0 || wav.blockAlign <= 0 || wav.sampleRate <= 0
                    || (wav.format != FORMAT_PCM && wav.format != FORMAT_FLOAT)) {
                throw new IOException("不支持的音频格式");
            }
            return wav;
        }
    }
}
