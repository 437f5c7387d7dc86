package com.lx.iluxday.util;

public class StringUtils {

    /**
     * Length counting a character beyond Latin-1 (e.g. Chinese) as 2, so "ab中" gives 4.
     */
    public static int getWordCount(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            count += s.charAt(i) > 255 ? 2 : 1;
        }
        return count;
    }

    /**
     * The items joined with separator, e.g. {"1", "2"} and "," give "1,2".
     */
    public static String join(String[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
