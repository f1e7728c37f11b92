/*
 * One shared instance keeps a pinyin4j output format, set once to lower case without tone marks,
 * and toPinyin runs each char of the text through pinyin4j with that format.
 */
package com.alnelin.common.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanzi to lower-case toneless pinyin (through pinyin4j), for sorting names by their sound.
 */
public class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each hanzi becomes its first reading; any other character stays as it is.
     */
    public String toPinyin(String text) {
        StringBuilder out = new StringBuilder();
        // Works one char at a time and adds no separator, so "张三" becomes "zhangsan".
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // If pinyin4j throws for the format, the exception is swallowed and readings stays
                // null, so the char is kept as it is.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // A hanzi with several readings keeps only readings[0]; a char with no readings, such
            // as a Latin letter or a digit, is appended unchanged.
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
