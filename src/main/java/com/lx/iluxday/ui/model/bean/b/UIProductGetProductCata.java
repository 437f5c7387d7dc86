/*
 * Holds a category response: an int code, a String desc and a list of top-level Data entries. Each
 * entry nests through SubCategoriesX down to SubCategories. All three levels repeat the same four
 * values (CataID, CataName, LevelNum, CataImgUrl). Only the first two levels type their children
 * as lists; the innermost level stores its children as a plain Object, so anything deeper arrives
 * untyped. Every member is a plain getter or setter, and unset lists stay null.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

public class UIProductGetProductCata {

    private int code;
    private String desc;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * LevelNum is stored as given; nothing checks that it matches the depth at which an entry sits
     * in the tree.
     */
    public static class Data {

        private int CataID;
        private String CataName;
        private int LevelNum;
        private String CataImgUrl;
        private List<SubCategoriesX> SubCategories;

        public int getCataID() {
            return CataID;
        }

        public void setCataID(int CataID) {
            this.CataID = CataID;
        }

        public String getCataName() {
            return CataName;
        }

        public void setCataName(String CataName) {
            this.CataName = CataName;
        }

        public int getLevelNum() {
            return LevelNum;
        }

        public void setLevelNum(int LevelNum) {
            this.LevelNum = LevelNum;
        }

        public String getCataImgUrl() {
            return CataImgUrl;
        }

        public void setCataImgUrl(String CataImgUrl) {
            this.CataImgUrl = CataImgUrl;
        }

        public List<SubCategoriesX> getSubCategories() {
            return SubCategories;
        }

        public void setSubCategories(List<SubCategoriesX> SubCategories) {
            this.SubCategories = SubCategories;
        }

        /**
         * Inside SubCategoriesX, the field SubCategories and the nested class SubCategories share
         * a name. In the declaration List<SubCategories> the name is the type, while in an
         * expression such as SubCategories.size() it resolves to the field.
         */
        public static class SubCategoriesX {

            private int CataID;
            private String CataName;
            private int LevelNum;
            private String CataImgUrl;
            private List<SubCategories> SubCategories;

            public int getCataID() {
                return CataID;
            }

            public void setCataID(int CataID) {
                this.CataID = CataID;
            }

            public String getCataName() {
                return CataName;
            }

            public void setCataName(String CataName) {
                this.CataName = CataName;
            }

            public int getLevelNum() {
                return LevelNum;
            }

            public void setLevelNum(int LevelNum) {
                this.LevelNum = LevelNum;
            }

            public String getCataImgUrl() {
                return CataImgUrl;
            }

            public void setCataImgUrl(String CataImgUrl) {
                this.CataImgUrl = CataImgUrl;
            }

            public List<SubCategories> getSubCategories() {
                return SubCategories;
            }

            public void setSubCategories(List<SubCategories> SubCategories) {
                this.SubCategories = SubCategories;
            }

            public static class SubCategories {

                private int CataID;
                private String CataName;
                private int LevelNum;
                private String CataImgUrl;
                /**
                 * Typed as Object, so callers must check the runtime type before casting. The
                 * getter returns null when nothing was set.
                 */
                private Object SubCategories;

                public int getCataID() {
                    return CataID;
                }

                public void setCataID(int CataID) {
                    this.CataID = CataID;
                }

                public String getCataName() {
                    return CataName;
                }

                public void setCataName(String CataName) {
                    this.CataName = CataName;
                }

                public Object getSubCategories() {
                    return SubCategories;
                }

                public void setSubCategories(Object SubCategories) {
                    this.SubCategories = SubCategories;
                }

                public int getLevelNum() {
                    return LevelNum;
                }

                public void setLevelNum(int LevelNum) {
                    this.LevelNum = LevelNum;
                }

                public String getCataImgUrl() {
                    return CataImgUrl;
                }

                public void setCataImgUrl(String CataImgUrl) {
                    this.CataImgUrl = CataImgUrl;
                }
            }
        }
    }
}
