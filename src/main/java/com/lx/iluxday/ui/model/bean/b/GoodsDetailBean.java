/*
 * Holds a goods detail result as a tree of plain mutable objects: the outer object carries an int
 * code, a desc string and one Data, and Data carries the product's own values plus lists and
 * single instances of its nested static classes. No class here declares a constructor, so each one
 * is built through the implicit no-argument constructor and then filled by setters, and every
 * field keeps its Java default (0, 0.0 or null) until it is set. No method validates, copies or
 * computes anything: each getter returns the stored field and each setter overwrites it, so calls
 * may come in any order. Lists are kept by reference, so a list passed to a setter and later
 * changed by the caller shows those changes through the matching getter.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.util.List;

/**
 * Top-level holder whose only nesting is the single Data reference; reading deeper values means
 * calling getData() first and then the accessors of Data and its nested classes.
 */
public class GoodsDetailBean {

    /**
     * Kept as a raw int with no range check and no meaning attached here, so a bean whose code was
     * never set reads 0, exactly like one explicitly set to 0.
     */
    private int code;
    private String desc;
    /**
     * Null until setData is called, so a chain such as getData().getProductName() throws
     * NullPointerException on a bean that has a code and desc but no data.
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
     * Declared static so an instance needs no enclosing GoodsDetailBean; a Data can be created and
     * filled on its own and attached later with setData. Its fields are spread through the class
     * body and some appear after the accessors that use them, which Java allows because a field's
     * scope is the whole class body.
     */
    public static class Data {

        /**
         * Declared without private, so besides the accessor pair it can be read and written
         * directly by any class in the same package.
         */
        int CarryOrderAmount;
        private int ProductID;
        private String ProductName;
        /**
         * Stored as a binary double, so decimal amounts are held only approximately; adding prices
         * can drift in the last digits, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double Price;
        private String ProductCode;
        private String ImageUrl;
        /**
         * An int, so only whole numbers fit; a fractional value cannot be stored here without
         * losing its fraction.
         */
        private int Tax;
        /**
         * The field name equals the nested class name; Java keeps types and variables in separate
         * name spaces, so Coupon in a type position means the class and in an expression means
         * this field.
         */
        private List<Coupon> Coupon;
        private List<Promotion> Promotion;
        /**
         * Its elements share the PromDiscountInfo type used by the single field below, so an entry
         * from this list can be assigned to that field or compared with it without conversion.
         */
        private List<PromDiscountInfo> PriceList;
        /**
         * Any int is accepted; no value is mapped to a boolean here, so callers decide which
         * numbers count as set.
         */
        private int IsShoucang;
        /**
         * Independent of the per-item OnLineQty held in each ProductProspecList entry; setting one
         * never updates the other.
         */
        private int OnLineQty;
        private String Instor;
        private String BusType;
        private String WarehouseName;
        /**
         * Holds bare strings, unlike ProductProspecList, whose entries are objects carrying their
         * own quantity and item id.
         */
        private List<String> ProspecList;
        /**
         * A separate reference from both PriceList and PromDiscountInfoList; setting any one of
         * the three leaves the other two unchanged.
         */
        private PromDiscountInfo PromDiscountInfo;
        private String PromotionTitle;
        private int CrossBorder;
        private String Spec;

        public int getCarryOrderAmount() {
            return CarryOrderAmount;
        }

        /**
         * No this. is needed because the parameter carryOrderAmount differs in case from the field
         * CarryOrderAmount, and Java identifiers are case-sensitive.
         */
        public void setCarryOrderAmount(int carryOrderAmount) {
            CarryOrderAmount = carryOrderAmount;
        }

        public String getBusType() {
            return BusType;
        }

        public void setBusType(String busType) {
            BusType = busType;
        }

        public String getWarehouseName() {
            return WarehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            WarehouseName = warehouseName;
        }

        public int getIsShoucang() {
            return IsShoucang;
        }

        public void setIsShoucang(int isShoucang) {
            IsShoucang = isShoucang;
        }

        public List<Promotion> getPromotion() {
            return Promotion;
        }

        public void setPromotion(List<Promotion> promotion) {
            Promotion = promotion;
        }

        public List<Coupon> getCoupon() {
            return Coupon;
        }

        public void setCoupon(List<Coupon> coupon) {
            Coupon = coupon;
        }

        public int getOnLineQty() {
            return OnLineQty;
        }

        /**
         * The parameter has the same name as the field and shadows it, so this. is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself and the
         * field would stay 0.
         */
        public void setOnLineQty(int OnLineQty) {
            this.OnLineQty = OnLineQty;
        }

        public String getInstor() {
            return Instor;
        }

        public void setInstor(String Instor) {
            this.Instor = Instor;
        }

        public PromDiscountInfo getPromDiscountInfo() {
            return PromDiscountInfo;
        }

        public void setPromDiscountInfo(PromDiscountInfo PromDiscountInfo) {
            this.PromDiscountInfo = PromDiscountInfo;
        }

        /**
         * Returns the field declared further down; its position in the class body does not matter
         * to the method.
         */
        public BrandInfo getBrandInfo() {
            return BrandInfo;
        }

        public void setBrandInfo(BrandInfo BrandInfo) {
            this.BrandInfo = BrandInfo;
        }

        /**
         * The wildcard leaves the element type open: the setter accepts a list of any element
         * type, and elements read from the getter are only known as Object, so a caller's cast to
         * the wrong type fails with ClassCastException at the point of use.
         */
        private List<?> PromDiscountInfoList;
        private BrandInfo BrandInfo;
        private List<ImageList> ImageList;
        /**
         * Like StoreNum below, defaults to 0, so an unset count cannot be told apart from a real
         * count of zero.
         */
        private int Num;
        private int StoreNum;

        /**
         * Each Suggest entry carries its own ProductID, price and flags, independent of this
         * product's fields.
         */
        private List<Suggest> Suggest;
        private List<ProductProspecList> ProductProspecList;
        private List<CustomProspecList> CustomProspecList;
        private int ProviderID;
        /**
         * An int here, while ItemImgList holds ProductItemID as a String; matching the two needs a
         * conversion, since Integer.valueOf(12).equals("12") is false.
         */
        private int ProductItemID;
        private List<ItemImgList> ItemImgList;
        /**
         * A plain String with no parsing or splitting done here.
         */
        private String ProductLabel;


        /**
         * Returns null until a label is set, like every other String accessor in this class.
         */
        public String getProductLabel() {
            return ProductLabel;
        }

        public void setProductLabel(String productLabel) {
            ProductLabel = productLabel;
        }

        public int getProductItemID() {
            return ProductItemID;
        }

        public void setProductItemID(int productItemID) {
            ProductItemID = productItemID;
        }

        /**
         * Reads a field declared after this method.
         */
        public String getBrandCooperationMode() {
            return BrandCooperationMode;
        }

        public void setBrandCooperationMode(String brandCooperationMode) {
            BrandCooperationMode = brandCooperationMode;
        }

        public int getProviderID() {
            return ProviderID;
        }

        public void setProviderID(int providerID) {
            ProviderID = providerID;
        }

        /**
         * Declared after the accessors that use it; Java resolves it regardless of position.
         */
        private String BrandCooperationMode;

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes what this Data holds.
         */
        public List<ImageList> getImageList() {
            return ImageList;
        }

        public void setImageList(List<ImageList> imageList) {
            ImageList = imageList;
        }

        public List<Suggest> getSuggest() {
            return Suggest;
        }

        public void setSuggest(List<Suggest> suggest) {
            Suggest = suggest;
        }


        /**
         * The fully qualified name refers to the same nested class that the field's declaration
         * names with its simple name; both spellings resolve to one type.
         */
        public List<com.lx.iluxday.ui.model.bean.b.GoodsDetailBean.Data.ProductProspecList> getProductProspecList() {
            return ProductProspecList;
        }

        /**
         * Stores the given reference as is; passing null is accepted and later makes the getter
         * return null.
         */
        public void setProductProspecList(List<com.lx.iluxday.ui.model.bean.b.GoodsDetailBean.Data.ProductProspecList> productProspecList) {
            ProductProspecList = productProspecList;
        }

        public List<com.lx.iluxday.ui.model.bean.b.GoodsDetailBean.Data.CustomProspecList> getCustomProspecList() {
            return CustomProspecList;
        }

        public void setCustomProspecList(List<com.lx.iluxday.ui.model.bean.b.GoodsDetailBean.Data.CustomProspecList> customProspecList) {
            CustomProspecList = customProspecList;
        }

        /**
         * Returns List<?>, so callers can read elements only as Object and cannot add anything but
         * null.
         */
        public List<?> getPromDiscountInfoList() {
            return PromDiscountInfoList;
        }

        public void setPromDiscountInfoList(List<?> promDiscountInfoList) {
            PromDiscountInfoList = promDiscountInfoList;
        }

        /**
         * Returns the stored list reference; it may be null if never set.
         */
        public List<String> getProspecList() {
            return ProspecList;
        }

        public void setProspecList(List<String> prospecList) {
            ProspecList = prospecList;
        }

        public List<ItemImgList> getItemImgList() {
            return ItemImgList;
        }

        public void setItemImgList(List<ItemImgList> itemImgList) {
            ItemImgList = itemImgList;
        }

        /**
         * Returns the same list reference that was set, with elements of the PromDiscountInfo
         * type.
         */
        public List<PromDiscountInfo> getPriceList() {
            return PriceList;
        }

        public void setPriceList(List<PromDiscountInfo> priceList) {
            PriceList = priceList;
        }

        public String getPromotionTitle() {
            return PromotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            PromotionTitle = promotionTitle;
        }

        /**
         * Any int is returned as stored; no value is checked against a fixed set.
         */
        public int getCrossBorder() {
            return CrossBorder;
        }

        public void setCrossBorder(int crossBorder) {
            CrossBorder = crossBorder;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        /**
         * Defaults to 0 when never set.
         */
        public int getStoreNum() {
            return StoreNum;
        }

        public void setStoreNum(int storeNum) {
            StoreNum = storeNum;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        /**
         * Returns the stored double unchanged; no rounding or formatting is applied.
         */
        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public int getTax() {
            return Tax;
        }

        public void setTax(int tax) {
            Tax = tax;
        }

        /**
         * Each coupon is a flat record whose limits, dates and scope fields are stored side by
         * side with no check that they agree with each other.
         */
        public static class Coupon {

            /**
             * A double, with the same rounding behavior as Data.Price when amounts are added.
             */
            private double CouponAmount;
            private int CouponID;
            private String Title;
            /**
             * Dates here and in EndDate are kept as strings and never parsed, so no format is
             * enforced and comparing them as strings orders by characters rather than by time
             * unless every value uses one fixed-width layout.
             */
            private String BeginDate;
            private String EndDate;
            private int PromotionPlatform;
            private String LimitType;
            /**
             * Nothing ties this value to LimitType or LimitWay; a negative limit or a limit with
             * an empty type is stored as given.
             */
            private double OrderAmountLimit;
            private int LimitWay;
            /**
             * Catas and Brands are each a single String rather than a list, so this class does no
             * splitting of multiple values.
             */
            private String Catas;
            private String Brands;
            /**
             * Like IsGet below, an int flag stored without any check on its value.
             */
            private int IsExclude;
            /**
             * Defaults to 0 when never set.
             */
            private int ProCount;
            private int IsGet;

            public double getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                CouponAmount = couponAmount;
            }

            public int getCouponID() {
                return CouponID;
            }

            public void setCouponID(int couponID) {
                CouponID = couponID;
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


            public int getPromotionPlatform() {
                return PromotionPlatform;
            }

            public void setPromotionPlatform(int promotionPlatform) {
                PromotionPlatform = promotionPlatform;
            }

            public String getLimitType() {
                return LimitType;
            }

            public void setLimitType(String limitType) {
                LimitType = limitType;
            }

            public double getOrderAmountLimit() {
                return OrderAmountLimit;
            }

            public void setOrderAmountLimit(double orderAmountLimit) {
                OrderAmountLimit = orderAmountLimit;
            }

            public int getLimitWay() {
                return LimitWay;
            }

            public void setLimitWay(int limitWay) {
                LimitWay = limitWay;
            }

            public String getCatas() {
                return Catas;
            }

            public void setCatas(String catas) {
                Catas = catas;
            }

            public String getBrands() {
                return Brands;
            }

            public void setBrands(String brands) {
                Brands = brands;
            }

            public int getIsExclude() {
                return IsExclude;
            }

            public void setIsExclude(int isExclude) {
                IsExclude = isExclude;
            }


            public int getProCount() {
                return ProCount;
            }

            public void setProCount(int proCount) {
                ProCount = proCount;
            }

            public int getIsGet() {
                return IsGet;
            }

            public void setIsGet(int isGet) {
                IsGet = isGet;
            }
        }

        /**
         * A flat record for one promotion entry: type name and number, id, name, dates and a rule
         * string, with no links between them.
         */
        public static class Promotion {

            private String PromotionTypeName;
            /**
             * The field and its accessors share this exact spelling, so getPromotiontID and
             * setPromotiontID are the only way in.
             */
            private int PromotiontID;
            private String PromotiontName;
            private String BeginDate;
            private String EndDate;
            /**
             * Held as opaque text; no rule is evaluated here.
             */
            private String Rule;
            private int PromotionType;

            public String getPromotionTypeName() {
                return PromotionTypeName;
            }

            public void setPromotionTypeName(String promotionTypeName) {
                PromotionTypeName = promotionTypeName;
            }

            public int getPromotiontID() {
                return PromotiontID;
            }

            public void setPromotiontID(int promotiontID) {
                PromotiontID = promotiontID;
            }

            public String getPromotiontName() {
                return PromotiontName;
            }

            public void setPromotiontName(String promotiontName) {
                PromotiontName = promotiontName;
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

            public String getRule() {
                return Rule;
            }

            public void setRule(String rule) {
                Rule = rule;
            }

            public int getPromotionType() {
                return PromotionType;
            }

            public void setPromotionType(int promotionType) {
                PromotionType = promotionType;
            }
        }

        /**
         * Carries its BrandID as a String, unlike the int ids on Data, so comparing it with a
         * numeric id needs a conversion.
         */
        public static class BrandInfo {

            private String BrandID;
            private String BrandName;
            private String BrandDesc;
            /**
             * A URL-like string stored without validation.
             */
            private String BrandLogoOfPro;
            private String BrandNamePY;
            private String CountryName;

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

            public String getBrandDesc() {
                return BrandDesc;
            }

            public void setBrandDesc(String brandDesc) {
                BrandDesc = brandDesc;
            }

            public String getBrandLogoOfPro() {
                return BrandLogoOfPro;
            }

            public void setBrandLogoOfPro(String brandLogoOfPro) {
                BrandLogoOfPro = brandLogoOfPro;
            }

            public String getBrandNamePY() {
                return BrandNamePY;
            }

            public void setBrandNamePY(String brandNamePY) {
                BrandNamePY = brandNamePY;
            }

            public String getCountryName() {
                return CountryName;
            }

            public void setCountryName(String countryName) {
                CountryName = countryName;
            }
        }

        /**
         * Used both as the single Data.PromDiscountInfo and as each element of Data.PriceList. All
         * its fields are independent and nothing is derived: PromotionPrice is not computed from
         * Price, and Status is not derived from the dates.
         */
        public static class PromDiscountInfo {

            /**
             * An int id, while ProductItemID and ProductID further down are ints as well, so
             * matching these against Data's ids needs no conversion.
             */
            private int PromDiscountID;
            private String DiscountName;
            /**
             * Stored as strings and never parsed; this class does not test whether NowDate falls
             * between BeginDate and EndDate.
             */
            private String BeginDate;
            private String EndDate;
            private int DiscountPlatform;
            private int IsBuyFrequency;
            private int DiscountType;
            private String Status;
            /**
             * MinNumber and MaxNumber are not checked against each other; setting MinNumber to 5
             * and MaxNumber to 2 is accepted as is.
             */
            private int MinNumber;
            private int MaxNumber;
            private int BuyFrequency;
            private int IsUseTemplate;
            private String TemplateURL;
            private String DiscountHtml;
            private String ActivityPageUrl;
            private String ActivityPageBackground;
            /**
             * The only lowercase-initial field besides bannerInfo; its setter needs this. because
             * the parameter has the same name.
             */
            private String keyword;
            private String Title;
            private String Description;
            private String InDate;
            private String InUser;
            private String EditDate;
            private String EditUser;
            private String Remark;
            /**
             * Price and PromotionPrice are separate doubles; a discount amount is their difference
             * worked out by the caller, for example 100.0 - 80.0 = 20.0.
             */
            private double Price;
            private int ProductItemID;
            private int ProductID;
            private double PromotionPrice;
            /**
             * Named like lists but typed as String, as are BrandList and PromDiscountProductList;
             * no splitting into elements happens here.
             */
            private String ProductCataList;
            private String BrandList;
            private String PromDiscountProductList;
            private String NowDate;
            private int BannerInfoID;
            /**
             * A String kept alongside the int BannerInfoID; the two are set independently and
             * nothing keeps them consistent.
             */
            private String bannerInfo;
            /**
             * Held as opaque text with no parsing.
             */
            private String PagingInfo;

            public int getPromDiscountID() {
                return PromDiscountID;
            }

            public void setPromDiscountID(int promDiscountID) {
                PromDiscountID = promDiscountID;
            }

            public String getDiscountName() {
                return DiscountName;
            }

            public void setDiscountName(String discountName) {
                DiscountName = discountName;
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

            public int getDiscountPlatform() {
                return DiscountPlatform;
            }

            public void setDiscountPlatform(int discountPlatform) {
                DiscountPlatform = discountPlatform;
            }

            public int getIsBuyFrequency() {
                return IsBuyFrequency;
            }

            public void setIsBuyFrequency(int isBuyFrequency) {
                IsBuyFrequency = isBuyFrequency;
            }

            public int getDiscountType() {
                return DiscountType;
            }

            public void setDiscountType(int discountType) {
                DiscountType = discountType;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public int getMinNumber() {
                return MinNumber;
            }

            public void setMinNumber(int minNumber) {
                MinNumber = minNumber;
            }

            public int getMaxNumber() {
                return MaxNumber;
            }

            public void setMaxNumber(int maxNumber) {
                MaxNumber = maxNumber;
            }

            public int getBuyFrequency() {
                return BuyFrequency;
            }

            public void setBuyFrequency(int buyFrequency) {
                BuyFrequency = buyFrequency;
            }

            public int getIsUseTemplate() {
                return IsUseTemplate;
            }

            public void setIsUseTemplate(int isUseTemplate) {
                IsUseTemplate = isUseTemplate;
            }

            public String getTemplateURL() {
                return TemplateURL;
            }

            public void setTemplateURL(String templateURL) {
                TemplateURL = templateURL;
            }

            public String getDiscountHtml() {
                return DiscountHtml;
            }

            public void setDiscountHtml(String discountHtml) {
                DiscountHtml = discountHtml;
            }

            public String getActivityPageUrl() {
                return ActivityPageUrl;
            }

            public void setActivityPageUrl(String activityPageUrl) {
                ActivityPageUrl = activityPageUrl;
            }

            public String getActivityPageBackground() {
                return ActivityPageBackground;
            }

            public void setActivityPageBackground(String activityPageBackground) {
                ActivityPageBackground = activityPageBackground;
            }

            public String getKeyword() {
                return keyword;
            }

            /**
             * this. is required because the parameter shadows the field of the same name; without
             * it the field would stay null.
             */
            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getInDate() {
                return InDate;
            }

            public void setInDate(String inDate) {
                InDate = inDate;
            }

            public String getInUser() {
                return InUser;
            }

            public void setInUser(String inUser) {
                InUser = inUser;
            }

            public String getEditDate() {
                return EditDate;
            }

            public void setEditDate(String editDate) {
                EditDate = editDate;
            }

            public String getEditUser() {
                return EditUser;
            }

            public void setEditUser(String editUser) {
                EditUser = editUser;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int productItemID) {
                ProductItemID = productItemID;
            }

            public int getProductID() {
                return ProductID;
            }

            public void setProductID(int productID) {
                ProductID = productID;
            }

            public double getPromotionPrice() {
                return PromotionPrice;
            }

            public void setPromotionPrice(double promotionPrice) {
                PromotionPrice = promotionPrice;
            }

            public String getProductCataList() {
                return ProductCataList;
            }

            public void setProductCataList(String productCataList) {
                ProductCataList = productCataList;
            }

            public String getBrandList() {
                return BrandList;
            }

            public void setBrandList(String brandList) {
                BrandList = brandList;
            }

            public String getPromDiscountProductList() {
                return PromDiscountProductList;
            }

            public void setPromDiscountProductList(String promDiscountProductList) {
                PromDiscountProductList = promDiscountProductList;
            }

            public String getNowDate() {
                return NowDate;
            }

            public void setNowDate(String nowDate) {
                NowDate = nowDate;
            }

            public int getBannerInfoID() {
                return BannerInfoID;
            }

            public void setBannerInfoID(int bannerInfoID) {
                BannerInfoID = bannerInfoID;
            }

            public String getBannerInfo() {
                return bannerInfo;
            }

            /**
             * this. is required for the same reason as in setKeyword: the parameter shadows the
             * field.
             */
            public void setBannerInfo(String bannerInfo) {
                this.bannerInfo = bannerInfo;
            }

            public String getPagingInfo() {
                return PagingInfo;
            }

            public void setPagingInfo(String pagingInfo) {
                PagingInfo = pagingInfo;
            }
        }

        /**
         * A suggested product: its ProductID is a String while Data's is an int, so matching a
         * suggestion to a Data product needs a conversion between the two.
         */
        public static class Suggest {

            /**
             * BusType and CrossBorder mirror the same-named fields on Data, but they belong to the
             * suggested product and are stored separately.
             */
            private String BusType;

            public int getCrossBorder() {
                return CrossBorder;
            }

            public void setCrossBorder(int crossBorder) {
                CrossBorder = crossBorder;
            }

            /**
             * Declared after the accessors that use it; Java allows this for fields.
             */
            private int CrossBorder;

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String busType) {
                BusType = busType;
            }

            private String ProductID;
            private String MatchProductName;
            private String PlazaSrc;
            /**
             * A double with the same rounding behavior as Data.Price.
             */
            private double Price;

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String productID) {
                ProductID = productID;
            }

            public String getMatchProductName() {
                return MatchProductName;
            }

            public void setMatchProductName(String matchProductName) {
                MatchProductName = matchProductName;
            }

            public String getPlazaSrc() {
                return PlazaSrc;
            }

            /**
             * The parameter shadows the field, so this. makes the assignment reach it.
             */
            public void setPlazaSrc(String PlazaSrc) {
                this.PlazaSrc = PlazaSrc;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * Same shadowing as setPlazaSrc; without this. the field would stay 0.0.
             */
            public void setPrice(double Price) {
                this.Price = Price;
            }
        }

        /**
         * Each entry holds two image source strings, stored without validation; either one can be
         * null independently of the other.
         */
        public static class ImageList {

            private String smallImageSrc;
            private String mediumImageSrc;

            public String getSmallImageSrc() {
                return smallImageSrc;
            }

            public void setSmallImageSrc(String smallImageSrc) {
                this.smallImageSrc = smallImageSrc;
            }

            public String getMediumImageSrc() {
                return mediumImageSrc;
            }

            public void setMediumImageSrc(String mediumImageSrc) {
                this.mediumImageSrc = mediumImageSrc;
            }


        }

        /**
         * Each entry ties a picture string to a product id, a sort value and an item id.
         */
        public static class ItemImgList {

            private int ProductID;
            /**
             * Nothing in this class orders a list by this value; a list passed to setItemImgList
             * keeps the order it was given.
             */
            private int Sort;
            private String PictureUrl;
            /**
             * A String here, while ProductItemID is an int on Data and on ProductProspecList, so
             * lookups across them need a conversion such as String.valueOf.
             */
            private String ProductItemID;

            public int getProductID() {
                return ProductID;
            }

            /**
             * The parameter shadows the field, so this. is required; every setter in this class
             * follows the same pattern.
             */
            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public String getPictureUrl() {
                return PictureUrl;
            }

            public void setPictureUrl(String PictureUrl) {
                this.PictureUrl = PictureUrl;
            }

            public String getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(String ProductItemID) {
                this.ProductItemID = ProductItemID;
            }
        }

        /**
         * Each entry pairs two Prospec strings with its own OnLineQty and ProductItemID, so
         * quantity is held per entry as well as once on Data.
         */
        public static class ProductProspecList {

            private String Prospec1;
            private String Prospec2;
            /**
             * Separate from Data.OnLineQty; changing one never updates the other, and no total is
             * computed across entries.
             */
            private int OnLineQty;
            /**
             * An int, matching Data.ProductItemID directly but needing a conversion to match
             * ItemImgList.ProductItemID.
             */
            private int ProductItemID;

            public String getProspec1() {
                return Prospec1;
            }

            public void setProspec1(String Prospec1) {
                this.Prospec1 = Prospec1;
            }

            public String getProspec2() {
                return Prospec2;
            }

            public void setProspec2(String Prospec2) {
                this.Prospec2 = Prospec2;
            }

            public int getProductItemID() {
                return ProductItemID;
            }

            public void setProductItemID(int ProductItemID) {
                this.ProductItemID = ProductItemID;
            }

            public int getOnLineQty() {
                return OnLineQty;
            }

            public void setOnLineQty(int OnLineQty) {
                this.OnLineQty = OnLineQty;
            }
        }

        /**
         * A name and value pair; held in a List, so duplicate names are allowed and their order is
         * whatever the list was given.
         */
        public static class CustomProspecList {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            /**
             * Stores the reference as given; a null value is accepted.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
