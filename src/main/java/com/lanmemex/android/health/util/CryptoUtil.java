/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both directions get a fresh Cipher from getCipher, built from the same fixed
 * key. Null or empty input comes back unchanged, and any failure gives null.
 */
package com.lanmemex.android.health.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 首选项中敏感信息的DES加解密
 */
public class CryptoUtil {

    private static final String DES_KEY = "ttcejhhealth";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String desEncrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            // PKCS5 padding rounds the input up to a multiple of 8 bytes: 5 bytes of UTF-8 become
            // 8 bytes of ciphertext and 12 Base64 characters.
            byte[] result = getCipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF8));
            // NO_WRAP leaves out line breaks, and desDecrypt decodes with the same flag.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String desDecrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            byte[] result = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(result, UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null both for bad Base64 and for ciphertext that fails to decrypt or
            // unpad.
            return null;
        }
    }

    private static Cipher getCipher(int mode) throws Exception {
        // DESKeySpec takes the first 8 bytes of the key bytes.
        DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes(UTF8));
        // A new Cipher is built on each call, so no Cipher instance is shared between threads.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }
}
