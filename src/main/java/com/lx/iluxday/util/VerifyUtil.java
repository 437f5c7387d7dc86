package com.lx.iluxday.util;

import java.util.regex.Pattern;

public class VerifyUtil {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9, e.g. "13800138000". Null is false.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * name@domain.tld, e.g. "a.b@shop.example". Null is false.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
