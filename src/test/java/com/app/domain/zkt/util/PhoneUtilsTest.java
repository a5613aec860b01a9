package com.app.domain.zkt.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The mobile check behind every typed-number field of the login, SMS, register, reset and bind screens. */
public class PhoneUtilsTest {

    @Test
    public void everyLoginScreenAcceptsOnlyAnElevenDigitMainlandMobile() {
        String[] accepted = {"13800138000", "14512345678", "16612345678", "19912345678"};
        String[] refused = {"12800138000", "10012345678", "23800138000", "1380013800", "138001380001",
                "01065262788", "+8613800138000", "138 0013 8000", "1380013800a", "13800138000\n",
                "１３８００１３８０００", ""};
        for (String phone : accepted) {
            assertAllScreens(true, phone);
        }
        for (String phone : refused) {
            assertAllScreens(false, phone);
        }
    }

    /** LoginMsg and ForgetOrResetPsw call isMobile, LoginPsw isPhoneNumber, Register isValidPhone, OtherLoginBind isMobileNumber. */
    private static void assertAllScreens(boolean expected, String phone) {
        assertEquals(phone, expected, PhoneUtils.isMobile(phone));
        assertEquals(phone, expected, PhoneUtils.isPhoneNumber(phone));
        assertEquals(phone, expected, PhoneUtils.isValidPhone(phone));
        assertEquals(phone, expected, PhoneUtils.isMobileNumber(phone));
    }
}
