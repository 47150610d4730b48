/*
 * Prepares request content for an AI endpoint: a file's bytes as Base64 text, and a chat body
 * built with Gson.
 */
package com.cynemex.aimusic403.net.ai;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class DataUtil {

    /**
     * Base64 of the file's bytes, URL-encoded when urlEncode is true (for a form field).
     */
    public static String getFileContentAsBase64(String path, boolean urlEncode) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the whole file into memory in 8192-byte chunks. try-with-resources closes the
        // stream even when a read fails, and a missing file throws FileNotFoundException to the
        // caller.
        try (InputStream in = new FileInputStream(new File(path))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // NO_WRAP keeps the output on one line, with no line breaks inserted.
        String base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        if (urlEncode) {
            // Base64 uses '+', '/' and '=', which a form field would misread, so they become
            // percent escapes.
            base64 = URLEncoder.encode(base64, "utf-8");
        }
        return base64;
    }

    /**
     * Chat body of the ERNIE endpoint: {"messages":[{"role":"user","content":content}],"stream":true},
     * plus "system" when system is not empty.
     */
    public static String chatBody(String content, String system) {
        JsonObject message = new JsonObject();
        message.addProperty("role", "user");
        message.addProperty("content", content);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        body.addProperty("stream", true);
        // TextUtils.isEmpty treats null and empty alike, so neither adds a "system" key.
        if (!TextUtils.isEmpty(system)) {
            body.addProperty("system", system);
        }
        // Gson escapes quotes and newlines in content, so any text yields valid JSON.
        return body.toString();
    }
}
