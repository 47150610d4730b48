/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The key and the
 * ciphertext are Base64 strings, and the result is Base64 too. From API 26 java.util.Base64 does
 * the coding, and below that Base64Compat does. ECB uses no IV, so the same text and key always
 * give the same ciphertext.
 */
package com.cynemex.aimusic403.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    // 加密
    public static String encrypt(String msg, String keyStr) throws Exception {
        byte[] keyBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyBytes = Base64.getDecoder().decode(keyStr);
        } else {
            keyBytes = Base64Compat.decode(keyStr);
        }
        // The decoded key must be 16, 24 or 32 bytes, or cipher.init throws InvalidKeyException.
        // That exception, like every failure here, propagates to the caller.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Padding rounds the input up to whole 16-byte blocks. "hello" is 5 bytes, pads to one
        // 16-byte block and encodes to 24 Base64 characters. An input of exactly 16 bytes gets a
        // full extra block and becomes 32 bytes.
        byte[] encrypted = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(encrypted);
        } else {
            // 兼容低版本：用 Base64Compat（android.util.Base64）编码
            return Base64Compat.encode(encrypted);
        }
    }

    // 解密
    public static String decrypt(String encrypted, String keyStr) throws Exception {
        byte[] keyBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyBytes = Base64.getDecoder().decode(keyStr);
        } else {
            keyBytes = Base64Compat.decode(keyStr);
        }
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] encBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encBytes = Base64.getDecoder().decode(encrypted);
        } else {
            encBytes = Base64Compat.decode(encrypted);
        }

        // A wrong key or altered ciphertext normally fails the padding check here with
        // BadPaddingException rather than returning text.
        byte[] decrypted = cipher.doFinal(encBytes);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    // 生成 AES 密钥
    public static String generateKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // 128 bits make a 16-byte key, which encodes to 24 Base64 characters and is accepted by
        // encrypt and decrypt.
        keyGen.init(128); // 128位密钥
        SecretKey secretKey = keyGen.generateKey();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(secretKey.getEncoded());
        } else {
            // 兼容低版本：用 Base64Compat（android.util.Base64）编码
            return Base64Compat.encode(secretKey.getEncoded());
        }
    }
}
