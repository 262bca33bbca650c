package com.external.alipay;

// TODO compile-only placeholder
public class MD5 {
    public static String sign(String content, String key, String charset) {
        return "";
    }
}
