package com.cmstopcloud.librarys.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks of the report form (BrokeFormEditActivity): real name, identity number, mobile. */
public class StringUtilsTest {

    @Test
    public void namesAreTwoOrMoreChineseCharacters() {
        assertTrue(StringUtils.isName("张三"));
        assertTrue(StringUtils.isName("阿依·古丽"));
        assertFalse(StringUtils.isName("张"));
        assertFalse(StringUtils.isName("Zhang San"));
        assertFalse(StringUtils.isName("张三1"));
        assertFalse(StringUtils.isName(null));
    }

    @Test
    public void identityNumbersNeedTheRightCheckDigit() {
        assertTrue(StringUtils.isIdentityNumber("11010519491231002X"));
        assertTrue(StringUtils.isIdentityNumber("11010519491231002x"));
        assertTrue(StringUtils.isIdentityNumber("420682199003071231"));
        assertFalse(StringUtils.isIdentityNumber("420682199003071232"));
        assertFalse(StringUtils.isIdentityNumber("420682199013071231"));
        assertTrue(StringUtils.isIdentityNumber("420682900307123"));
        assertFalse(StringUtils.isIdentityNumber("42068219900307123"));
        assertFalse(StringUtils.isIdentityNumber(""));
    }

    @Test
    public void mobileNumbersAreMainlandOnes() {
        assertTrue(StringUtils.isMobileNO("13912345678"));
        assertTrue(StringUtils.isMobileNO("19912345678"));
        assertFalse(StringUtils.isMobileNO("12912345678"));
        assertFalse(StringUtils.isMobileNO("1391234567"));
        assertFalse(StringUtils.isMobileNO("+8613912345678"));
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("a"));
    }
}
