/*
 * Encrypts a string with a built-in RSA public key and returns the ciphertext as Base64, for
 * fields sent to the server.
 */
package com.minotra.huixiang.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密提交给服务端的字段
 */
public class RsaUtils {

    // X.509 编码的公钥
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsW7+ogw6CJYko0ttyWdmfGFEU0F9Ig/ovjfQ4BwNRqMtyoJlhM34/Bimq5xJaQX2+pCdfgYEwGv9ktrRzDGpkCf4wffja1XKFI4PXysiF3ZLl+FRxsZzVy2XO93AseUqUg/fU8pA81UvsFftooEPJdTP827Z1s0xDIwhVTA+G7dQ4WFaQNuTKHvdQpYCU9fdEXnOVhgGEUGASpdfm2J/4cwWHBocgI6+zWyJXENKjlXTyL5D3/MI+au9pDTF8yhw2p8awryg9gHw7ntDGLO0Yq4HaYSqnKbP7PyRNR1Ys9RK48byQyTKtPwMGU2SAfY+z9ruNqM2hpCglBZF7D21FwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding 加密，返回 Base64
     */
    public static String publicKeyEncryption(String content) {
        try {
            // The key is decoded and parsed on every call; nothing is cached.
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits input to the key's byte length minus 11; longer UTF-8
            // input makes doFinal throw.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line, with no newlines inserted.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including oversize input, is rethrown unchecked, so callers never get
            // a null result.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
