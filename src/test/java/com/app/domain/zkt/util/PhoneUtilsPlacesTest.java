/*
 * Pins down how PhoneUtils reads a searched place's phone text. isPhone accepts a string when any
 * part, split at separators such as ';' and ',', is an eleven-digit number starting with 1 or a
 * landline with or without an area code and extension. selectPhone picks one number from the parts
 * and prefers mobiles.
 */
package com.app.domain.zkt.util;

import org.junit.Test;

import static com.app.domain.zkt.util.PhoneUtils.isPhone;
import static com.app.domain.zkt.util.PhoneUtils.selectPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The phone checks a searched place must pass before it is kept. */
public class PhoneUtilsPlacesTest {

    @Test
    public void isPhoneFindsAMobileOrLandlineAmongAPlacesNumbers() {
        assertTrue(isPhone("13912345678"));
        assertTrue(isPhone("010-65262788"));
        assertTrue(isPhone("(010)65262788"));
        assertTrue(isPhone("0755-88886666-123"));
        assertTrue(isPhone("65262788"));
        // A part that is not a number, such as 暂无, does not fail the check; one valid part is
        // enough.
        assertTrue(isPhone("暂无;13912345678"));
        assertTrue(isPhone("(010)65262788,13912345678"));
        assertFalse(isPhone("12345"));
        assertFalse(isPhone("1391234567"));
        assertFalse(isPhone("23912345678"));
        assertFalse(isPhone("暂无"));
    }

    @Test
    public void selectPhoneKeepsTheFirstMobileElseTheFirstLandline() {
        // The leading space is trimmed. The first mobile wins over an earlier landline and over a
        // later mobile.
        assertEquals("13912345678", selectPhone(new String[]{"010-65262788", " 13912345678", "13800138000"}));
        assertEquals("010-65262788", selectPhone(new String[]{"暂无", "010-65262788", "021-12345678"}));
        // With no valid part the result is null, not an empty string.
        assertNull(selectPhone(new String[]{"", "12345"}));
    }
}
