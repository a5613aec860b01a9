/*
 * Checks phone text against two patterns, mainland mobile and fixed line, picks one number from a
 * place's list, masks numbers for display and starts a call. isMobile is the base check:
 * isPhoneNumber, isValidPhone, isMobileNumber and isValidMobile all return exactly its answer, so
 * none of them accepts a fixed-line number. Only isPhone and selectPhone add the fixed-line
 * pattern.
 */
package com.app.domain.zkt.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import java.util.regex.Pattern;

/**
 * Phone number checks, the choice of one number from a place's phone text, masking and dialing.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A fixed-line number: optional area code (0 and 2-3 digits, optional "-", or in brackets as
     * Baidu writes it), 7-8 digits, optional "-" extension.
     */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?|\\(0\\d{2,3}\\))?\\d{7,8}(-\\d{1,6})?$");
    /**
     * The separators a place's phone text uses between numbers.
     */
    private static final String SEPARATORS = "[,;，；\\s]+";

    /**
     * The check behind every typed-number form field.
     */
    public static boolean isMobile(String phone) {
        // phone must not be null, since Pattern.matcher throws on null text. matches needs the
        // whole string to fit, so a leading space fails.
        return MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isMobile(phone);
    }

    /**
     * True when the text holds at least one mobile or fixed-line number; the text may be one
     * number or several separated by "," or ";".
     */
    public static boolean isPhone(String text) {
        // A leading separator leaves an empty first part, which matches neither pattern and is
        // passed over. "0755-1234567;13812345678" returns true on its first part.
        for (String part : text.split(SEPARATORS)) {
            if (isMobile(part) || LANDLINE.matcher(part).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The number to keep from a place's numbers: the first mobile, else the first fixed-line
     * number, else null.
     */
    public static String selectPhone(String[] phones) {
        String landline = null;
        for (String phone : phones) {
            // Trimming lets " 13812345678" pass the anchored pattern. ["(010)12345678",
            // "13912345678"] returns the mobile, even though the fixed line came first.
            String number = phone.trim();
            if (isMobile(number)) {
                return number;
            }
            // The null test keeps the first fixed-line number seen, not the last.
            if (landline == null && LANDLINE.matcher(number).matches()) {
                landline = number;
            }
        }
        return landline;
    }

    /**
     * Hides the middle of a number: 13812345678 becomes 138****5678. A number shorter than 7
     * shows only its first digits; null becomes "".
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone.substring(0, Math.min(3, phone.length())) + "****";
        }
        // For example, "0755123456" gives "075****3456".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Calls the number; without the CALL_PHONE permission the dialer opens with it instead.
     */
    public static void callPhone(Activity activity, String phone) {
        String action = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        activity.startActivity(new Intent(action, Uri.parse("tel:" + phone)));
    }

    public static void call(Activity activity, String phone) {
        callPhone(activity, phone);
    }
}
