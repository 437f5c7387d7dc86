/*
 * Holds one advertising activity as a tree of plain beans: a top object with code, desc and a Data
 * payload, Data with its own fields plus a coupon list and a floor list, and each floor with a
 * product list and a banner list. No member does more than store or return a value, so the tree is
 * filled through setters and read back through getters. Each level has its own Sort field and the
 * floor, product and banner levels also have an indNum, but nothing in these classes orders a list
 * or computes indNum; that is left to callers. Object fields start null and numbers start at zero,
 * so a missing part reads as null or 0 rather than failing.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * No getter here checks code before handing out data, so any test of code or desc has to happen in
 * the caller.
 */
public class RestHomeADActivities {
    private int code;
    private String desc;
    /**
     * Starts null and stays null until setData is called; getData returns this same reference, so
     * edits made through it change this object.
     */
    private Data data;//返回数据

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
     * Payload for a single activity: scalar fields describe it and two lists attach its coupons
     * and floors; neither list is created here, so both are null until set.
     */
    public static class Data {
        /*
        1、优惠券集合		（数组）
        2、活动标识
        3、活动名称
        4、排序
        5、Banner地址
        6、活动楼层集合	（数组）
         */
        private int ADActivityID;
        private String ActivityTitle;
        /**
         * Plain int defaulting to 0; no code in these classes sorts by it, so two entries left
         * unset tie at 0.
         */
        private int Sort;
        /**
         * Kept as raw text with no parsing or check; the floor class has a separate field of the
         * same name for a floor's own banner.
         */
        private String BannerURL;

        /**
         * The field and its element type share the name ADActivityCouponList, which Java allows
         * because type and field names live apart; each element holds the fields of one coupon
         * despite the plural name.
         */
        private List<ADActivityCouponList> ADActivityCouponList;
        private List<ADActivityFloorList> ADActivityFloorList;

        /**
         * Returns the stored list itself, not a copy, and returns null when nothing was set, so
         * callers that loop over it need a null check.
         */
        public List<ADActivityCouponList> getADActivityCouponList() {
            return ADActivityCouponList;
        }

        public void setADActivityCouponList(List<ADActivityCouponList> ADActivityCouponList) {
            this.ADActivityCouponList = ADActivityCouponList;
        }

        public int getADActivityID() {
            return ADActivityID;
        }

        public void setADActivityID(int ADActivityID) {
            this.ADActivityID = ADActivityID;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getBannerURL() {
            return BannerURL;
        }

        public void setBannerURL(String BannerURL) {
            this.BannerURL = BannerURL;
        }

        public List<ADActivityFloorList> getADActivityFloorList() {
            return ADActivityFloorList;
        }

        public void setADActivityFloorList(List<ADActivityFloorList> ADActivityFloorList) {
            this.ADActivityFloorList = ADActivityFloorList;
        }

        /**
         * One coupon entry. Amounts are doubles, so any arithmetic a caller does on CouponAmount
         * or OrderAmountLimit carries floating-point rounding; for example 0.1 + 0.2 does not
         * equal 0.3 exactly.
         */
        public static class ADActivityCouponList {
            /**
             * A text id, unlike the int ids used by floors and products, so it is compared with
             * equals rather than ==.
             */
            private String CouponID;
            private double CouponAmount;
            private double OrderAmountLimit;
            private String Title;
            /**
             * Begin and end dates are plain strings; no parsing or range check happens here, so an
             * EndDate earlier than BeginDate is accepted as given.
             */
            private String BeginDate;
            private String EndDate;
            /**
             * A String rather than a boolean; this class gives its values no meaning, so callers
             * must compare the text themselves.
             */
            private String HasCouponCode;

            public String getCouponID() {
                return CouponID;
            }

            /**
             * The bare assignment reaches the field only because the parameter couponID differs in
             * case from the field CouponID; the same holds for every setter in this class, and
             * renaming a parameter to match its field would turn the line into a self-assignment
             * that leaves the field unset.
             */
            public void setCouponID(String couponID) {
                CouponID = couponID;
            }

            public double getOrderAmountLimit() {
                return OrderAmountLimit;
            }

            public void setOrderAmountLimit(double orderAmountLimit) {
                OrderAmountLimit = orderAmountLimit;
            }

            public double getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                CouponAmount = couponAmount;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String beginDate) {
                BeginDate = beginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getHasCouponCode() {
                return HasCouponCode;
            }

            public void setHasCouponCode(String hasCouponCode) {
                HasCouponCode = hasCouponCode;
            }
        }

        /**
         * One floor of the activity, with its own id, name, banner, sort and recommend link plus
         * the products and banners shown in it. Its ADActivityID is a separate value, and nothing
         * ties it to the enclosing Data's ADActivityID.
         */
        public static class ADActivityFloorList {
            private int ADActivityFloorID;
            private String Name;
            private String BannerURL;
            private int Sort;
            private String RecommendURL;
            private int ADActivityID;
            /**
             * Only ever set through setIndNum and defaults to 0; these classes do not compute it.
             */
            private int indNum;

            /**
             * Both lists start null, and getADProductList and getADBannerList return them
             * unchanged, null included.
             */
            private List<ADProductList> ADProductList;
            private List<ADBannerList> ADBannerList;


            public List<ADBannerList> getADBannerList() {
                return ADBannerList;
            }

            public void setADBannerList(List<ADBannerList> ADBannerList) {
                this.ADBannerList = ADBannerList;
            }

            public int getIndNum() {
                return indNum;
            }

            public void setIndNum(int indNum) {
                this.indNum = indNum;
            }

            public int getADActivityFloorID() {
                return ADActivityFloorID;
            }

            public void setADActivityFloorID(int ADActivityFloorID) {
                this.ADActivityFloorID = ADActivityFloorID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getBannerURL() {
                return BannerURL;
            }

            public void setBannerURL(String BannerURL) {
                this.BannerURL = BannerURL;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public String getRecommendURL() {
                return RecommendURL;
            }

            public void setRecommendURL(String RecommendURL) {
                this.RecommendURL = RecommendURL;
            }

            public int getADActivityID() {
                return ADActivityID;
            }

            public void setADActivityID(int ADActivityID) {
                this.ADActivityID = ADActivityID;
            }

            public List<ADProductList> getADProductList() {
                return ADProductList;
            }

            public void setADProductList(List<ADProductList> ADProductList) {
                this.ADProductList = ADProductList;
            }

            /**
             * One product inside a floor. Price and PromotionPrice are independent doubles with no
             * rule linking them here, so a promotion price above the price is stored as given.
             */
            public static class ADProductList {
                private int ADActivityFloorProductID;
                private String APPReductionLabel;
                private int Sort;
                private int ADActivityFloorID;
                private String ProDisCountLabel;//活动标签
                private double PromotionPrice;
                private int ProductID;
                private String ProductName;
                private double Price;
                private String ImageUrl;
                private String ProductCode;
                /**
                 * PromotionTitle, Spec and BrandCooperationMode are typed Object and accept any
                 * value; a caller must check the runtime type before casting, or a
                 * ClassCastException follows.
                 */
                private Object PromotionTitle;
                /**
                 * CrossBorder, StoreNum, Num and Tax are ints defaulting to 0 with no range
                 * enforced, so negative values are kept as given.
                 */
                private int CrossBorder;
                private Object Spec;
                private int StoreNum;
                private int Num;
                private String ProductLabel;
                private int Tax;
                private int ProductItemID;
                private Object BrandCooperationMode;
                private int ProviderID;
                /**
                 * indNum, headUrl, BusType and isEmpty sit beside the product data without being
                 * derived from it; isEmpty is an int rather than a boolean, and this class assigns
                 * no meaning to its values.
                 */
                private int indNum;
                private String headUrl;
                private String BusType;
                private int isEmpty;

                public int getIsEmpty() {
                    return isEmpty;
                }

                public void setIsEmpty(int isEmpty) {
                    this.isEmpty = isEmpty;
                }

                public String getBusType() {
                    return BusType;
                }

                public void setBusType(String busType) {
                    // Works only because busType and BusType differ in case, so the bare name on
                    // the left resolves to the field.
                    BusType = busType;
                }

                public int getIndNum() {
                    return indNum;
                }

                public void setIndNum(int indNum) {
                    this.indNum = indNum;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                public int getADActivityFloorProductID() {
                    return ADActivityFloorProductID;
                }

                public void setADActivityFloorProductID(int ADActivityFloorProductID) {
                    this.ADActivityFloorProductID = ADActivityFloorProductID;
                }

                public String getAPPReductionLabel() {
                    return APPReductionLabel;
                }

                public void setAPPReductionLabel(String APPReductionLabel) {
                    this.APPReductionLabel = APPReductionLabel;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public int getADActivityFloorID() {
                    return ADActivityFloorID;
                }

                public void setADActivityFloorID(int ADActivityFloorID) {
                    this.ADActivityFloorID = ADActivityFloorID;
                }

                public String getProDisCountLabel() {
                    return ProDisCountLabel;
                }

                public void setProDisCountLabel(String ProDisCountLabel) {
                    this.ProDisCountLabel = ProDisCountLabel;
                }

                public double getPromotionPrice() {
                    return PromotionPrice;
                }

                public void setPromotionPrice(double PromotionPrice) {
                    this.PromotionPrice = PromotionPrice;
                }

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

                public Object getPromotionTitle() {
                    return PromotionTitle;
                }

                public void setPromotionTitle(Object PromotionTitle) {
                    this.PromotionTitle = PromotionTitle;
                }

                public int getCrossBorder() {
                    return CrossBorder;
                }

                public void setCrossBorder(int CrossBorder) {
                    this.CrossBorder = CrossBorder;
                }

                public Object getSpec() {
                    return Spec;
                }

                public void setSpec(Object Spec) {
                    this.Spec = Spec;
                }

                public int getStoreNum() {
                    return StoreNum;
                }

                public void setStoreNum(int StoreNum) {
                    this.StoreNum = StoreNum;
                }

                public int getNum() {
                    return Num;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public String getProductLabel() {
                    return ProductLabel;
                }

                public void setProductLabel(String ProductLabel) {
                    this.ProductLabel = ProductLabel;
                }

                public int getTax() {
                    return Tax;
                }

                public void setTax(int Tax) {
                    this.Tax = Tax;
                }

                public int getProductItemID() {
                    return ProductItemID;
                }

                public void setProductItemID(int ProductItemID) {
                    this.ProductItemID = ProductItemID;
                }

                public Object getBrandCooperationMode() {
                    return BrandCooperationMode;
                }

                public void setBrandCooperationMode(Object BrandCooperationMode) {
                    this.BrandCooperationMode = BrandCooperationMode;
                }

                public int getProviderID() {
                    return ProviderID;
                }

                public void setProviderID(int ProviderID) {
                    this.ProviderID = ProviderID;
                }
            }

            /**
             * One banner inside a floor. GroupType, BannerIndex and LayerIndex are plain ints
             * defaulting to 0; this class neither bounds them nor uses them to place the banner,
             * so any layout rule lives in the code that reads them.
             */
            public static class ADBannerList {
                private int ADActivityFloorBannerID;
                /**
                 * A floor id stored on each banner; nothing here keeps it equal to the owning
                 * floor's ADActivityFloorID.
                 */
                private int ADActivityFloorID;
                private String ImageUrl;
                private String PageLink;
                private int GroupType;
                private int BannerIndex;
                private int LayerIndex;
                private int Sort;
                private int indNum;

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    // Assigns the field because the parameter sort differs in case from Sort;
                    // every other setter in this class uses this. instead.
                    Sort = sort;
                }

                public int getIndNum() {
                    return indNum;
                }

                public void setIndNum(int indNum) {
                    this.indNum = indNum;
                }

                public int getADActivityFloorBannerID() {
                    return ADActivityFloorBannerID;
                }

                public void setADActivityFloorBannerID(int ADActivityFloorBannerID) {
                    this.ADActivityFloorBannerID = ADActivityFloorBannerID;
                }

                public int getADActivityFloorID() {
                    return ADActivityFloorID;
                }

                public void setADActivityFloorID(int ADActivityFloorID) {
                    this.ADActivityFloorID = ADActivityFloorID;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                public String getPageLink() {
                    return PageLink;
                }

                public void setPageLink(String PageLink) {
                    this.PageLink = PageLink;
                }

                public int getGroupType() {
                    return GroupType;
                }

                public void setGroupType(int GroupType) {
                    this.GroupType = GroupType;
                }

                public int getBannerIndex() {
                    return BannerIndex;
                }

                public void setBannerIndex(int BannerIndex) {
                    this.BannerIndex = BannerIndex;
                }

                public int getLayerIndex() {
                    return LayerIndex;
                }

                public void setLayerIndex(int LayerIndex) {
                    this.LayerIndex = LayerIndex;
                }
            }
        }
    }
}
