package com.cmstopcloud.librarys.utils;

import java.util.regex.Pattern;

/**
 * Checks on text the user types: blank text, Chinese real names, mainland identity card numbers
 * and mainland mobile numbers.
 */
public class StringUtils {
    /** Chinese characters, with a middle dot between the parts of a minority name (e.g. 阿依·古丽). */
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    /**
     * 6-digit area code (not starting with 0), birth date with a year from 1800 to 2099, a 3-digit
     * sequence, then a check digit 0-9 or X.
     */
    private static final Pattern ID_18 = Pattern.compile("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]");
    /**
     * Old form: area code, 2-digit year, month, day and sequence, with no check digit.
     */
    private static final Pattern ID_15 = Pattern.compile("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}");
    /**
     * 1, then 3 to 9, then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, e.g. a remainder of 2 gives 'X'.
     */
    private static final String ID_CHECK_DIGITS = "10X98765432";

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        // trim() strips only characters up to U+0020, so a full-width space counts as text.
        return text == null || text.trim().length() == 0;
    }

    /** A real name of 2 to 20 Chinese characters. */
    public static boolean isName(String name) {
        // The length counts the dot, so 阿依·古丽 is 5.
        return name != null && name.length() >= 2 && name.length() <= 20 && NAME.matcher(name).matches();
    }

    /** An 18-digit number with a right check digit, or an old 15-digit one. */
    public static boolean isIdentityNumber(String number) {
        if (number == null) {
            return false;
        }
        if (ID_15.matcher(number).matches()) {
            return true;
        }
        if (!ID_18.matcher(number).matches()) {
            return false;
        }
        int sum = 0;
        // Weights apply to the first 17 digits only; the 18th is the check digit.
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lower-case x is accepted.
        return ID_CHECK_DIGITS.charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    /** An 11-digit mainland mobile number (13x to 19x). */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
