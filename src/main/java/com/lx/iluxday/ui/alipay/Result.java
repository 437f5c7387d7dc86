package com.lx.iluxday.ui.alipay;

/**
 * The fields read from an Alipay pay result, e.g. "resultStatus={9000};memo={};result={...}".
 * resultStatus "9000" is paid, "8000" is being confirmed; anything else failed, with memo saying
 * why. A field that is missing stays null.
 */
public class Result {

    public String resultStatus;
    public String memo;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /**
     * What stands between "key={" and the last "}" of part.
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : null;
    }
}
