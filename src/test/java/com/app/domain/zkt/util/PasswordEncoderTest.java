package com.app.domain.zkt.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The form a typed password takes on its way to the server (login, reset and change alike). */
public class PasswordEncoderTest {

    @Test
    public void encodesAsLowerCaseHexMd5OfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", PasswordEncoder.encode("123456"));
        // A leading byte below 0x10 keeps its zero, so every result has 32 characters.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", PasswordEncoder.encode("a"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", PasswordEncoder.encode("密码"));
        // The screens do not check the password: an empty one is encoded and sent as well.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", PasswordEncoder.encode(""));
    }
}
