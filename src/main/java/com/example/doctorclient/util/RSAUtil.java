/*
 * Encrypts bytes with an RSA public key. getPublicKey turns base64 X.509 key text into a
 * PublicKey, which encryptDataByPublicKey then uses, returning base64 text.
 */
package com.example.doctorclient.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the login password: the server's X.509 public key comes as base64, the encrypted bytes
 * go back as base64.
 */
public class RSAUtil {

    public static PublicKey getPublicKey(String base64) {
        try {
            byte[] der = Base64.decode(base64, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            // Any decoding or key-spec failure comes out as this one unchecked exception, with the
            // cause attached.
            throw new IllegalArgumentException("bad public key", e);
        }
    }

    public static String encryptDataByPublicKey(byte[] data, PublicKey key) {
        try {
            // PKCS#1 v1.5 padding limits one call to the key's modulus length minus 11 bytes;
            // longer data makes doFinal throw.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the base64 on one line, with no line breaks inserted.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("encryption failed", e);
        }
    }
}
