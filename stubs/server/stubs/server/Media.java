// Stands in for the app's backend / AI services: the audio files of the song clips and the cover
// images that the outside song service would host. Both are made from the file name alone.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Media {
    static final int SAMPLE_RATE = 8000;
    static final double SECONDS = 2.0;
    private static final int NOTES = 8;
    // two octaves of a pentatonic scale, C4 .. A5
    private static final double[] SCALE = {261.63, 293.66, 329.63, 392.00, 440.00,
            523.25, 587.33, 659.25, 783.99, 880.00};

    private Media() {
    }

    private static long hash(String name) {
        long h = 0xcbf29ce484222325L;
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 0x100000001b3L;
        }
        return h;
    }

    /** A mono 16-bit PCM WAV of {@link #SECONDS} s: eight tones picked from the name. */
    static byte[] wav(String name) {
        int samples = (int) (SAMPLE_RATE * SECONDS);
        int perNote = samples / NOTES;
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        long h = hash(name);
        int fade = SAMPLE_RATE / 100;
        for (int n = 0; n < NOTES; n++) {
            h = h * 6364136223846793005L + 1442695040888963407L + n;
            double freq = SCALE[(int) Math.floorMod(h >>> 33, (long) SCALE.length)];
            for (int i = 0; i < perNote; i++) {
                double env = Math.min(1.0, Math.min(i, perNote - 1 - i) / (double) fade);
                double v = Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * 0.3 * env;
                buf.putShort((short) Math.round(v * Short.MAX_VALUE));
            }
        }
        while (buf.hasRemaining()) {
            buf.put((byte) 0);
        }
        return buf.array();
    }

    /** A 16x16 PNG in one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        long h = hash(name);
        Color c = Color.getHSBColor((Math.floorMod(h, 360L)) / 360f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
