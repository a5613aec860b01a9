/*
 * Returns the digest as 32 characters, two per digest byte; a null raw throws NullPointerException
 * at getBytes, before any hashing.
 */
package com.app.domain.zkt.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a typed password into the form sent to the server: the lower-case hex MD5 of its UTF-8
 * bytes. The same password always gives the same text, so login and reset agree.
 */
public class PasswordEncoder {

    public static String encode(String raw) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(raw.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign and "%02x" pads to two digits, so byte -1 gives "ff" and
                // 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception so that callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
