/*
 * Holds keyword suggestions for typed text: a code, then Data with a list of UIKeywordItemInfo
 * entries, each carrying one Keyword string. The list stays null unless the reply supplies it.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Search keywords completing what was typed.
 */
public class SearchAutoKeyWords {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<UIKeywordItemInfo> UIKeywordItemInfo;

        public List<UIKeywordItemInfo> getUIKeywordItemInfo() {
            return UIKeywordItemInfo;
        }

        public static class UIKeywordItemInfo {

            private String Keyword;

            public String getKeyword() {
                return Keyword;
            }
        }
    }
}
