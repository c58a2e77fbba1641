package com.priletor.common.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES Encryption/Decryption utility class.
 * First use the constructor to set the secret key and it's related data
 * which will be used throughout lifetime of this instance. After that use
 * encrypt or decrypt methods to get encrypted text or decrypted text
 */
public class AesUtil {
    private Key keySpec;
    private String iv;


    public AesUtil(String secret) throws Exception {
        iv = secret.substring(0, 16);
        byte[] keyBytes = new byte[16];
        byte[] b = secret.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length)
            len = keyBytes.length;

        System.arraycopy(b, 0, keyBytes, 0, len);
        keySpec = new SecretKeySpec(keyBytes, "AES");
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    public String decrypt(String code) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes("UTF-8")));

        byte[] encryptedDecoded = Base64.decode(code.getBytes(), Base64.DEFAULT);

        return new String(cipher.doFinal(encryptedDecoded), "UTF-8");
    }
}
