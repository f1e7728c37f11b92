/*
 * Checks plain helper rules with no Android runtime: the phone and password checks, age from a
 * birth date, rounding-up division and the pinyin of Chinese text.
 */
package com.alnelin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class FormRulesTest {

    @Test
    public void registerFormRules() {
        assertTrue(DateUtils.isPhoneNumber("13800000001"));
        // A ten-digit number fails, and so does one starting with 2.
        assertFalse(DateUtils.isPhoneNumber("1380000000"));
        assertFalse(DateUtils.isPhoneNumber("23800000001"));
        // A password made only of digits is rejected, while one mixing letters and digits passes.
        assertFalse(DateUtils.isValidPassword("123456"));
        assertTrue(DateUtils.isValidPassword("abc123"));

        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        birth.add(Calendar.DAY_OF_MONTH, 1);
        // The birth date is 20 years ago tomorrow, so the birthday has not come yet and the age is
        // 19.
        assertEquals(19, DateUtils.formatDate(birth.getTimeInMillis()));
        // 9 / 8 rounded up is 2.
        assertEquals(2, DateUtils.divideRoundUp(9, 8));
        assertEquals("beijing", PinyinHelper.getInstance().toPinyin("北京"));
    }
}
