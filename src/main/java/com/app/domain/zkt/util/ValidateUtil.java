/*
 * Tests objects and strings for emptiness and for integer or decimal form, first by runtime type
 * and then by regex on toString. Compiled regexes are cached by their pattern text.
 */
package com.app.domain.zkt.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */

public class ValidateUtil {

    private static final Map<String, Pattern> patternCache = new ConcurrentHashMap<String, Pattern>();//正则表达式缓存

    public static boolean isEmptyObject(Object obj) {
        // Only an empty toString counts here; unlike isEmpty, whitespace-only content is not
        // empty.
        return obj == null || "".equals(obj.toString());
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str) || str.trim().length() == 0;
    }

    public final static Pattern getPattern(String patternStr) {
        // The check and the put are separate steps, so two threads may both compile the same
        // pattern; the later put replaces the earlier one.
        Pattern p = patternCache.get(patternStr);

        if (p == null) {
            p = Pattern.compile(patternStr);

            patternCache.put(patternStr, p);
        }

        return p;
    }

    /**
     * 判断是否是有效数字
     */
    public static boolean isNumeric(Object value) {
        if (value instanceof Number) {
            return true;
        }

        // Any Number, including Long, returns true at once. Other values must match a form: "-12"
        // and "+3.5" pass, while "3." and ".5" fail.
        return isInteger(value) || isDecimal(value);
    }

    /**
     * 判断是否是整数
     */
    public static boolean isInteger(Object value) {
        if (isEmptyObject(value)) {
            return false;
        }

        if (value instanceof Integer) {
            return true;
        }

        // Digits with an optional leading sign only, so "1e5" and " 7" fail.
        return value.toString().matches("[-+]?\\d+");
    }

    /**
     * 判断是否是小数
     */
    public static boolean isDecimal(Object value) {
        if (isEmptyObject(value)) {
            return false;
        }

        if (value instanceof Double || value instanceof Float) {
            return true;
        }

        // Requires digits on both sides of the point, so "0.5" passes and "5." does not.
        return getPattern("[-+]?\\d+\\.\\d+").matcher(value.toString()).matches();
    }
}
