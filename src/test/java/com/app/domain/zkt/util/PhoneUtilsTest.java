/*
 * Lists what isMobile accepts: exactly eleven ASCII digits starting with 1 and a tested second
 * digit of 3, 4, 6 or 9. It refuses the 12 and 10 prefixes, a country code, spaces, letters, a
 * trailing newline, full-width digits and the empty string.
 */
package com.app.domain.zkt.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The mobile check behind every typed-number field of the login, SMS, register, reset and bind screens
 * (their isPhoneNumber, isValidPhone and isMobileNumber all hand on to isMobile).
 */
public class PhoneUtilsTest {

    @Test
    public void everyLoginScreenAcceptsOnlyAnElevenDigitMainlandMobile() {
        String[] accepted = {"13800138000", "14512345678", "16612345678", "19912345678"};
        String[] refused = {"12800138000", "10012345678", "23800138000", "1380013800", "138001380001",
                "01065262788", "+8613800138000", "138 0013 8000", "1380013800a", "13800138000\n",
                "１３８００１３８０００", ""};
        for (String phone : accepted) {
            // The number itself is the assertion message, so a failure names the string.
            assertTrue(phone, PhoneUtils.isMobile(phone));
        }
        for (String phone : refused) {
            assertFalse(phone, PhoneUtils.isMobile(phone));
        }
    }
}
