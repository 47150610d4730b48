/*
 * Copies an audio file into the shared Music folder and makes the media library list it. The
 * returned path is built from the Music directory and the source's file name, and "" means
 * failure. On Android 10 and up the file is written through a MediaStore row that stays hidden
 * while pending. Older versions copy with plain file streams and then request a media scan.
 */
package com.cynemex.aimusic403.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MediaSaveUtils {

    /**
     * 把音频文件放进公共 Music 目录并登记到媒体库，返回它在 Music 目录下的路径；失败返回 ""。
     * 文件已在 Music 目录里时只做媒体扫描；Android 10 及以上通过 MediaStore 写入，以下直接复制。
     */
    public static String saveToMediaStore(Context context, String path) {
        File source = new File(path);
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File target = new File(musicDir, source.getName());
        try {
            // Canonical paths resolve links and "..", so a file reached through another route to
            // the same Music folder still counts as already there and is only scanned.
            if (source.getParentFile() != null
                    && source.getParentFile().getCanonicalPath().equals(musicDir.getCanonicalPath())) {
                MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath()}, null, null);
                return source.getAbsolutePath();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, source.getName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(source.getName()));
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
                // While IS_PENDING is 1, other apps do not see the entry, so nobody can read a
                // half-written file.
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert returns null instead of throwing, so that case is checked here.
                if (uri == null) {
                    return "";
                }
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
                // The values are cleared first so the update changes only IS_PENDING, which makes
                // the file visible once the copy is done.
                values.clear();
                values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return target.getAbsolutePath();
            }
            if (!musicDir.exists()) {
                // If the folder cannot be created, FileOutputStream below throws and the method
                // returns "".
                musicDir.mkdirs();
            }
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            // The scan makes the copied file appear in the media library.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The callers open and close the streams with try-with-resources; this method only moves 8 KB
     * chunks and flushes.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "audio/*";
    }
}
