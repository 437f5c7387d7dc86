package com.lx.iluxday.util;

public class HtmlUtil {

    /**
     * The text of an HTML fragment: tags dropped (see FilterHTML), ends trimmed. Null gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        return FilterHTML.html2Text(htmlStr).trim();
    }
}
