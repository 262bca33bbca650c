package com.external.alipay;

import java.security.MessageDigest;

/**
 * Stand-in for the billing SDK's MD5 signer: the hex MD5 of content followed by key, in charset.
 */
public class MD5 {
    public static String sign(String content, String key, String charset) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((content + key).getBytes(charset))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
