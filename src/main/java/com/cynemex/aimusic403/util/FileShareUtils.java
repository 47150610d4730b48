/*
 * Sends files and links to other apps through the system share sheet. File shares go through
 * sendStream, which turns a File into a FileProvider content URI and grants the receiver read
 * access. The installed package is first copied into the cache directory, and the share URI is
 * built for that copy. Every failure is caught and shown as the same failure toast.
 */
package com.cynemex.aimusic403.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cynemex.aimusic403.net.CacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileShareUtils {
    // 与 AndroidManifest 中 FileProvider 的 authorities 一致
    public static final String AUTHORITY = "com.hongcaob.yinyue.fileprovider";

    /**
     * 通过系统分享发送音频文件。可在子线程调用，界面操作切回主线程。
     */
    public static void shareFile(Activity activity, String path) {
        activity.runOnUiThread(() -> {
            try {
                // Runs on the main thread together with the chooser. getUriForFile throws
                // IllegalArgumentException for a file outside the provider's declared paths, and
                // that lands in the catch.
                sendStream(activity, new File(path), "audio/*");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.showToast(activity, "分享失败");
            }
        });
    }

    /**
     * 分享安装包：先把已安装的 apk 复制到缓存目录，再通过 FileProvider 发送
     */
    public static void shareAppFile(Activity activity) {
        // Unlike shareFile, this stays on the calling thread and reads the whole package, so it
        // blocks that thread for as long as the copy takes.
        try {
            File apk = new File(activity.getApplicationInfo().sourceDir);
            // The copy gets the same name each time, so each new share overwrites the previous
            // copy.
            File target = new File(activity.getCacheDir(), MusicHelper.getAppName(activity) + ".apk");
            try (InputStream in = new FileInputStream(apk);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            sendStream(activity, target, "application/vnd.android.package-archive");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast(activity, "分享失败");
        }
    }

    /** 通过 FileProvider 把文件交给系统分享 */
    private static void sendStream(Activity activity, File file, String type) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 分享下载链接，链接取自配置 app_download_url
     */
    public static void shareAppLink(Activity activity) {
        // A missing config key leaves the message with an empty link.
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用「" + MusicHelper.getAppName(activity) + "」，下载地址：" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
