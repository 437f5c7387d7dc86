/*
 * Holds a nested set of plain values and has no logic of its own. At the top are a code, a desc
 * and a Data object; Data groups page counters, a selection spec, a list of product entries and
 * five typed option lists for brand, country, price, cross and discount. Each option entry carries
 * its own fields plus three package-private boolean flags, isChecked, isOk and isOkLast, which
 * start false. Every getter returns the stored reference, so editing a list taken from Data
 * changes the bean itself. No method checks for null, so any field never set reads as null, 0, 0.0
 * or false.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Top-level holder whose code starts at 0 and whose desc and data stay null until their setters
 * run.
 */
public class SearchBean {

    private int code;
    private String desc;
    /**
     * Null until setData is called; getData returns it unchanged, so callers must check it before
     * reaching any nested list.
     */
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

    /**
     * Groups the results and filter options; several field names repeat the names of nested
     * classes, which Java allows because fields and types are looked up separately.
     */
    public static class Data {

        /**
         * PageInfo and SelectSpec are single objects, while every other field here is a List.
         */
        private PageInfo PageInfo;
        private SelectSpec SelectSpec;
        private List<ProductListItems> ProductListItems;
        /**
         * Its element type is a wildcard, so items read from it come out as Object and need a
         * cast, and only null can be added through this reference.
         */
        private List<?> CategoryList;
        private List<BrandList> BrandList;
        private List<CountryList> CountryList;
        private List<PriceList> PriceList;
        private List<CrossList> CrossList;
        private List<DiscountList> DiscountList;


        /**
         * A single brand option, despite the plural-sounding name; Data keeps a List of these.
         */
        public static class BrandList {

            private String  BrandID;
            private String  BrandName;
            /**
             * These three flags have no access modifier, so any class in this package can read or
             * write them directly; like every boolean field, they start false. The getters use the
             * is-prefix pattern, so the bean property names are checked, ok and okLast.
             */
            boolean isChecked;
            boolean isOk;
            boolean isOkLast;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isOk() {
                return isOk;
            }

            public void setOk(boolean ok) {
                isOk = ok;
            }

            public boolean isOkLast() {
                return isOkLast;
            }

            public void setOkLast(boolean okLast) {
                isOkLast = okLast;
            }

            public String getBrandID() {
                return BrandID;
            }

            public void setBrandID(String brandID) {
                BrandID = brandID;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String brandName) {
                BrandName = brandName;
            }
        }

        /**
         * Same shape as BrandList, with CountryID and CountryName taking the place of the brand
         * fields; its id is a String, unlike the int ids of CrossList and DiscountList.
         */
        public static class CountryList {

            private String  CountryID;
            private String  CountryName;
            boolean isChecked;
            boolean isOk;
            boolean isOkLast;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isOk() {
                return isOk;
            }

            public void setOk(boolean ok) {
                isOk = ok;
            }

            public boolean isOkLast() {
                return isOkLast;
            }

            public void setOkLast(boolean okLast) {
                isOkLast = okLast;
            }

            public String  getCountryID() {
                return CountryID;
            }

            public void setCountryID(String  countryID) {
                CountryID = countryID;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String countryName) {
                CountryName = countryName;
            }
        }
        /**
         * Holds one price option as a single String range plus the same three flags; no numeric
         * bounds are parsed out of the range anywhere in this class.
         */
        public static class PriceList {
            private String  PriceRange;
            boolean isChecked;
            boolean isOk;
            boolean isOkLast;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isOk() {
                return isOk;
            }

            public void setOk(boolean ok) {
                isOk = ok;
            }

            public boolean isOkLast() {
                return isOkLast;
            }

            public void setOkLast(boolean okLast) {
                isOkLast = okLast;
            }

            public String  getPriceRange() {
                return PriceRange;
            }

            public void setPriceRange(String  priceRange) {
                PriceRange = priceRange;
            }
        }

        /**
         * CrossID is an int and reads as 0 when it was never set, so a real id of 0 cannot be told
         * apart from an absent one.
         */
        public static class CrossList {
            private int CrossID;
            private String  CrossName;
            boolean isChecked;
            boolean isOk;
            boolean isOkLast;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isOk() {
                return isOk;
            }

            public void setOk(boolean ok) {
                isOk = ok;
            }

            public boolean isOkLast() {
                return isOkLast;
            }

            public void setOkLast(boolean okLast) {
                isOkLast = okLast;
            }

            public int getCrossID() {
                return CrossID;
            }

            public void setCrossID(int crossID) {
                CrossID = crossID;
            }

            public String  getCrossName() {
                return CrossName;
            }

            public void setCrossName(String  crossName) {
                CrossName = crossName;
            }
        }
        /**
         * Shares the shape of CrossList, and DiscountID has the same rule: it defaults to 0 when
         * it is never assigned.
         */
        public static class DiscountList {
            private int DiscountID;
            private String  DiscountName;
            boolean isChecked;
            boolean isOk;
            boolean isOkLast;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public boolean isOk() {
                return isOk;
            }

            public void setOk(boolean ok) {
                isOk = ok;
            }

            public boolean isOkLast() {
                return isOkLast;
            }

            public void setOkLast(boolean okLast) {
                isOkLast = okLast;
            }

            public int getDiscountID() {
                return DiscountID;
            }

            public void setDiscountID(int discountID) {
                DiscountID = discountID;
            }

            public String getDiscountName() {
                return DiscountName;
            }

            public void setDiscountName(String discountName) {
                DiscountName = discountName;
            }
        }
        /**
         * All three counters default to 0, and nothing here derives a page count or checks
         * PageNumber against TotalCount. A caller who divides TotalCount by PageSize must
         * therefore guard against a PageSize of 0 first.
         */
        public static class PageInfo {

            private int TotalCount;
            private int PageSize;
            private int PageNumber;

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int totalCount) {
                TotalCount = totalCount;
            }

            public int getPageSize() {
                return PageSize;
            }

            public void setPageSize(int pageSize) {
                PageSize = pageSize;
            }

            public int getPageNumber() {
                return PageNumber;
            }

            public void setPageNumber(int pageNumber) {
                PageNumber = pageNumber;
            }
        }

        /**
         * Kept apart from Data's option lists: its BrandList, CountryList, DiscountList and
         * CrossList fields are wildcard lists with no tie to Data's typed nested classes of the
         * same names. Only CatagotyList has a concrete element type.
         */
        public static class SelectSpec {

            /**
             * Country and Price are single objects here, not lists like their counterparts in
             * Data.
             */
            private Country Country;
            private Price Price;
            private List<CatagotyList> CatagotyList;
            private List<?> BrandList;
            private List<?> CountryList;
            private List<?> DiscountList;
            private List<?> CrossList;

            public Country getCountry() {
                return Country;
            }

            /**
             * The parameter has the same name as the field, so the this qualifier is what makes
             * this line store the argument instead of assigning the parameter to itself.
             */
            public void setCountry(Country Country) {
                this.Country = Country;
            }

            public Price getPrice() {
                return Price;
            }

            public void setPrice(Price Price) {
                this.Price = Price;
            }

            /**
             * Both fields are typed Object, so any value can be stored in them and a reader must
             * check the type and cast; Data.CountryList keeps the same two values as Strings.
             */
            public static class Country {

                private Object CountryID;
                private Object CountryName;

                public Object getCountryID() {
                    return CountryID;
                }

                public void setCountryID(Object CountryID) {
                    this.CountryID = CountryID;
                }

                public Object getCountryName() {
                    return CountryName;
                }

                public void setCountryName(Object CountryName) {
                    this.CountryName = CountryName;
                }
            }

            /**
             * PriceRange is an Object here but a String in Data.PriceList, so values cannot be
             * passed between the two without a conversion.
             */
            public static class Price {

                private Object PriceRange;
                private Object PriceUrl;

                public Object getPriceRange() {
                    return PriceRange;
                }

                public void setPriceRange(Object PriceRange) {
                    this.PriceRange = PriceRange;
                }

                public Object getPriceUrl() {
                    return PriceUrl;
                }

                public void setPriceUrl(Object PriceUrl) {
                    this.PriceUrl = PriceUrl;
                }
            }

            /**
             * Returns the stored list itself, or null if none was set.
             */
            public List<CatagotyList> getCatagotyList() {
                return CatagotyList;
            }

            /**
             * The this qualifier is required for the same reason as in setCountry: the parameter
             * shadows the field of the same name.
             */
            public void setCatagotyList(List<CatagotyList> CatagotyList) {
                this.CatagotyList = CatagotyList;
            }

            /**
             * The wildcard return type tells callers nothing about the element type, so each item
             * has to be checked before use.
             */
            public List<?> getBrandList() {
                return BrandList;
            }

            public void setBrandList(List<?> BrandList) {
                this.BrandList = BrandList;
            }

            public List<?> getCountryList() {
                return CountryList;
            }

            public void setCountryList(List<?> CountryList) {
                this.CountryList = CountryList;
            }

            public List<?> getDiscountList() {
                return DiscountList;
            }

            public void setDiscountList(List<?> DiscountList) {
                this.DiscountList = DiscountList;
            }

            public List<?> getCrossList() {
                return CrossList;
            }

            public void setCrossList(List<?> CrossList) {
                this.CrossList = CrossList;
            }

            /**
             * Element type of SelectSpec's category list, holding two Strings; Data's CategoryList
             * does not use this type and stays a wildcard list.
             */
            public static class CatagotyList {

                private String CategoryIdLevel;
                private String CategoryName;

                public String getCategoryIdLevel() {
                    return CategoryIdLevel;
                }

                public void setCategoryIdLevel(String CategoryIdLevel) {
                    this.CategoryIdLevel = CategoryIdLevel;
                }

                public String getCategoryName() {
                    return CategoryName;
                }

                public void setCategoryName(String CategoryName) {
                    this.CategoryName = CategoryName;
                }
            }
        }

        /**
         * Returns the stored list, or null if none was set; callers must handle an empty list and
         * a missing list as separate cases.
         */
        public List<ProductListItems> getProductListItems() {
            return ProductListItems;
        }

        public void setProductListItems(List<ProductListItems> productListItems) {
            ProductListItems = productListItems;
        }

        /**
         * A single product entry, despite the plural-sounding name; Data holds a List of these.
         */
        public static class ProductListItems {

            private int ProductID;
            private String ProductName;
            /**
             * Price is a double held in binary floating point, so a value such as 0.1 is not exact
             * and sums of prices can drift by tiny amounts.
             */
            private double Price;
            private String ImageUrl;
            private String ProductCode;
            private String PromotionTitle;
            /**
             * CrossBorder and StoreNum are ints that read as 0 when absent; neither value is
             * interpreted anywhere in this class.
             */
            private int CrossBorder;
            private int StoreNum;
            /**
             * ProductLabel, PromLabel, ProDisCountLabel, ReductionLabel and BusType are
             * independent Strings, and each stays null until it is set.
             */
            private String ProductLabel;
            private String PromLabel;
            private String ProDisCountLabel;
            private String ReductionLabel;
            private String BusType;

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getProductCode() {
                return ProductCode;
            }

            public void setProductCode(String ProductCode) {
                this.ProductCode = ProductCode;
            }

            public String getPromotionTitle() {
                return PromotionTitle;
            }

            public void setPromotionTitle(String PromotionTitle) {
                this.PromotionTitle = PromotionTitle;
            }

            public int getCrossBorder() {
                return CrossBorder;
            }

            public void setCrossBorder(int CrossBorder) {
                this.CrossBorder = CrossBorder;
            }

            public int getStoreNum() {
                return StoreNum;
            }

            public void setStoreNum(int StoreNum) {
                this.StoreNum = StoreNum;
            }

            public String getProductLabel() {
                return ProductLabel;
            }

            public void setProductLabel(String ProductLabel) {
                this.ProductLabel = ProductLabel;
            }

            public String getPromLabel() {
                return PromLabel;
            }

            public void setPromLabel(String PromLabel) {
                this.PromLabel = PromLabel;
            }

            public String getProDisCountLabel() {
                return ProDisCountLabel;
            }

            public void setProDisCountLabel(String ProDisCountLabel) {
                this.ProDisCountLabel = ProDisCountLabel;
            }

            public String getReductionLabel() {
                return ReductionLabel;
            }

            public void setReductionLabel(String ReductionLabel) {
                this.ReductionLabel = ReductionLabel;
            }

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String BusType) {
                this.BusType = BusType;
            }
        }

        public PageInfo getPageInfo() {
            return PageInfo;
        }

        /**
         * The parameter shares its name with both the field and the nested type, so the this
         * qualifier is what directs the assignment to the field.
         */
        public void setPageInfo(PageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public SelectSpec getSelectSpec() {
            return SelectSpec;
        }

        public void setSelectSpec(SelectSpec SelectSpec) {
            this.SelectSpec = SelectSpec;
        }

        public List<?> getCategoryList() {
            return CategoryList;
        }

        public void setCategoryList(List<?> categoryList) {
            CategoryList = categoryList;
        }

        /**
         * The nested classes are written with their fully qualified names, which unambiguously
         * names the type rather than the field that shares its simple name.
         */
        public List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.BrandList> getBrandList() {
            return BrandList;
        }

        /**
         * Stores the list passed in rather than a copy, so later edits the caller makes to that
         * list show up through getBrandList.
         */
        public void setBrandList(List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.BrandList> brandList) {
            BrandList = brandList;
        }

        public List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.CountryList> getCountryList() {
            return CountryList;
        }

        public void setCountryList(List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.CountryList> countryList) {
            CountryList = countryList;
        }

        public List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.PriceList> getPriceList() {
            return PriceList;
        }

        public void setPriceList(List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.PriceList> priceList) {
            PriceList = priceList;
        }

        public List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.CrossList> getCrossList() {
            return CrossList;
        }

        public void setCrossList(List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.CrossList> crossList) {
            CrossList = crossList;
        }

        public List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.DiscountList> getDiscountList() {
            return DiscountList;
        }

        public void setDiscountList(List<com.lx.iluxday.ui.model.bean.b.SearchBean.Data.DiscountList> discountList) {
            DiscountList = discountList;
        }
    }
}
