/*
 * Holds a code, a desc and a Data object with no logic of its own. Data carries one default key
 * String and a list of key entries, and each entry has a type, a name, a publish value, a sort
 * value and a URL. Every getter returns the stored value or reference and every setter overwrites
 * it, so anything never set reads as null or 0.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class SearchHotKeyBean {

    private int code;
    private String desc;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String DefaultKey;
        /**
         * Null until it is set; the list comes back in the order the setter received it, because
         * nothing here sorts entries by their Sort value.
         */
        private List<SearchKeyList> SearchKeyList;

        public String getDefaultKey() {
            return DefaultKey;
        }

        public void setDefaultKey(String DefaultKey) {
            this.DefaultKey = DefaultKey;
        }

        public List<SearchKeyList> getSearchKeyList() {
            return SearchKeyList;
        }

        public void setSearchKeyList(List<SearchKeyList> SearchKeyList) {
            this.SearchKeyList = SearchKeyList;
        }

        public static class SearchKeyList {

            private int KeyType;
            private String Name;
            /**
             * IsWebPub is an int rather than a boolean, so it can hold values other than 0 and 1;
             * no meaning is given to any of them in this class.
             */
            private int IsWebPub;
            private int Sort;
            private String URL;

            public int getKeyType() {
                return KeyType;
            }

            public void setKeyType(int KeyType) {
                this.KeyType = KeyType;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getIsWebPub() {
                return IsWebPub;
            }

            public void setIsWebPub(int IsWebPub) {
                this.IsWebPub = IsWebPub;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }
        }
    }
}
