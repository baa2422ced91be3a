package com.landetec.epwp.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * Public half (X.509, Base64) of the 1024-bit RSA key pair made for this project; the server
     * holds the private half.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJnDDTzvlb3rcBC+T+YEuUhM5xMqOrtArFMS1fUcMxY29jZr2GvdvV7xmkWQvt6bKETU1g29i8A9+ajFPPvCvsYBRM/rzxfMB6hHrUrZ7khnU7mBqPjjXylndQdq/YaLvIJw/cOGzYngXRfbtoTQ1dBhbr7AZ7jk/VFJdPwYVq1QIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding with the public key, returned as Base64 without line breaks. Throws on
     * any failure; the callers then send the plain text.
     */
    public static String encryptByPublic(String content) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
