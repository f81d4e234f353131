package com.cmstopcloud.librarys.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The branches of the report form's checks (BrokeFormEditActivity) that its test does not take:
 * minority names, the X check digit, old 15-digit numbers, dates and lengths, mobile prefixes.
 */
public class StringUtilsTest {

    @Test
    public void namesIdentityNumbersAndMobileNumbers() {
        assertTrue(StringUtils.isName("阿依·古丽"));
        assertFalse(StringUtils.isName("张"));
        assertFalse(StringUtils.isName(null));

        // A final X check digit is accepted in upper or lower case.
        assertTrue(StringUtils.isIdentityNumber("11010519491231002X"));
        assertTrue(StringUtils.isIdentityNumber("11010519491231002x"));
        // The birth date 1990-13-07 has no month 13.
        assertFalse(StringUtils.isIdentityNumber("420682199013071231"));
        // The old 15-digit form with a two-digit year.
        assertTrue(StringUtils.isIdentityNumber("420682900307123"));
        // Seventeen digits are neither length.
        assertFalse(StringUtils.isIdentityNumber("42068219900307123"));

        // The prefix 12 is not a mobile prefix.
        assertFalse(StringUtils.isMobileNO("12912345678"));
    }
}
