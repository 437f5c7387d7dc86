/*
 * Models a nested record as a tree of plain value objects: a status code and description wrap one
 * Data object, which holds single banners, a message, a date string and several lists of banner,
 * discount and activity entries. Every class here only stores values through getters and setters,
 * with nothing computed, validated, sorted or copied, so callers read back exactly the references
 * last set. Activities nest further: each one carries a product list and an ADActivity, whose
 * floor entries carry their own fields. Every level implements Serializable, so the whole tree can
 * go through Java serialization as one object graph, as long as the values held at runtime are
 * serializable too.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. No serialVersionUID is declared here or in any nested class, so the runtime
 * derives one from each class's structure. Adding, removing or retyping a field changes that
 * value, and instances serialized before the change then fail to deserialize with an
 * InvalidClassException.
 */
public class RestHomeHomeActivityBean implements Serializable {

    /**
     * An int that defaults to 0 until set, so a bean that was never filled in reads the same as
     * one whose code was set to 0.
     */
    private int code;
    private String desc;
    /**
     * Stays null unless setData is called, so callers must null-check getData() before walking
     * into any section below.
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

    /**
     * Returns the held instance itself, not a copy, so changes made through it alter this bean's
     * state directly.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds every section of the record. Each list field is null until set, which differs from an
     * empty list, and no getter substitutes a default, so code that iterates a section has to
     * handle both cases.
     */
    public static class Data implements Serializable {

        /**
         * This field has the same simple name as the nested type ADBanner. In expression context a
         * variable obscures a type of the same name, so a bare ADBanner used as a value inside
         * Data means this field. Declarations such as the PromptBanner field below still read the
         * name as the type.
         */
        private ADBanner ADBanner;
        /**
         * Kept as the raw string that was set. Nothing here parses or compares it, so any date
         * arithmetic needs the caller to parse it in a format it knows.
         */
        private String NowDate;
        private List<BannerList> BannerList;
        private List<PromDiscountList> PromDiscountList;
        private List<HomeActivityList> HomeActivityList;
        private List<PDBannerList> PDBannerList;
        /**
         * Package-private, unlike most fields here, so code in the same package can read or
         * replace it directly without going through the accessors.
         */
        BackGroundBanner BackGroundBanner;
        private Message Message;
        /**
         * A list of PTBannerList elements, typed separately from PDBannerList even though both
         * element classes have the same fields, so an entry of one cannot be added to the other
         * list.
         */
        private List<PTBannerList> PTBannerList;
        /**
         * Reuses the ADBanner type, so this second banner also carries HomePrompt, ImageURL, URL
         * and Title. It is package-private like BackGroundBanner.
         */
        ADBanner PromptBanner;

        public Message getMessage() {
            return Message;
        }

        /**
         * The parameter is lowercase, so the bare name Message on the left resolves to the field.
         * If the parameter were renamed to match the field exactly, this line would assign the
         * parameter to itself and leave the field unchanged. The same holds for every setter here
         * that omits this.
         */
        public void setMessage(Message message) {
            Message = message;
        }
        /**
         * A list of PDBackGroundBanner entries, which is a different shape from the single
         * BackGroundBanner object above. The two are not interchangeable.
         */
        private List<PDBackGroundBanner> PDBackGroundBanner;

        public List<PDBackGroundBanner> getPDBackGroundBanner() {
            return PDBackGroundBanner;
        }

        /**
         * The parameter has the field's exact name, so this. is what directs the assignment to the
         * field rather than back to the parameter.
         */
        public void setPDBackGroundBanner(List<PDBackGroundBanner> PDBackGroundBanner) {
            this.PDBackGroundBanner = PDBackGroundBanner;
        }

        /**
         * Returns the stored list reference, so adding to or removing from the result changes what
         * later callers of this getter see.
         */
        public List<PDBannerList> getPDBannerList() {
            return PDBannerList;
        }

        public void setPDBannerList(List<PDBannerList> PDBannerList) {
            this.PDBannerList = PDBannerList;
        }

        public BackGroundBanner getBackGroundBanner() {
            return BackGroundBanner;
        }

        public void setBackGroundBanner(BackGroundBanner backGroundBanner) {
            this.BackGroundBanner = backGroundBanner;
        }

        public List<PTBannerList> getPTBannerList() {
            return PTBannerList;
        }

        public void setPTBannerList(List<PTBannerList> PTBannerList) {
            this.PTBannerList = PTBannerList;
        }

        public ADBanner getPromptBanner() {
            return PromptBanner;
        }

        /**
         * Stores the given ADBanner reference as is. Passing the same instance that setADBanner
         * received makes both fields share one object, so editing one also edits the other.
         */
        public void setPromptBanner(ADBanner promptBanner) {
            PromptBanner = promptBanner;
        }

        public ADBanner getADBanner() {
            return ADBanner;
        }

        /**
         * The parameter is named ADBanner, which shadows both the field and the nested type inside
         * this method, so only the this. qualifier reaches the field.
         */
        public void setADBanner(ADBanner ADBanner) {
            this.ADBanner = ADBanner;
        }

        public String getNowDate() {
            return NowDate;
        }

        public void setNowDate(String nowDate) {
            // Stores the string unchanged. No format is checked, so null or an empty string is
            // kept as given.
            NowDate = nowDate;
        }

        public List<BannerList> getBannerList() {
            return BannerList;
        }

        public void setBannerList(List<BannerList> BannerList) {
            this.BannerList = BannerList;
        }

        public List<PromDiscountList> getPromDiscountList() {
            return PromDiscountList;
        }

        public void setPromDiscountList(List<PromDiscountList> PromDiscountList) {
            this.PromDiscountList = PromDiscountList;
        }

        public List<HomeActivityList> getHomeActivityList() {
            return HomeActivityList;
        }

        public void setHomeActivityList(List<HomeActivityList> HomeActivityList) {
            this.HomeActivityList = HomeActivityList;
        }

        /**
         * Element type for two of Data's fields, ADBanner and PromptBanner, so a change to its
         * fields affects both. Its HomePrompt field is the only non-private member.
         */
        public static class ADBanner implements Serializable {

            private String ImageURL;
            private String URL;
            private String Title;
            /**
             * Package-private int that defaults to 0 when never set, so a missing value cannot be
             * told apart from an explicit 0.
             */
            int HomePrompt;

            public int getHomePrompt() {
                return HomePrompt;
            }

            public void setHomePrompt(int homePrompt) {
                HomePrompt = homePrompt;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String imageURL) {
                ImageURL = imageURL;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }
        }

        /**
         * One entry of Data's BannerList list. Despite the name, an instance holds a single image
         * URL, link and title, not a list.
         */
        public static class BannerList implements Serializable {

            private String ImageURL;
            private String URL;
            private String Title;

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * One entry of Data's HomeActivityList list. It combines its own scalar fields with a
         * product list and a nested ADActivity, and either of those can be null independently of
         * the others.
         */
        public static class HomeActivityList implements Serializable {

            private int HomeActivityID;
            private String Title;
            private String BannerURL;
            private String ActivityURL;
            /**
             * BeginDate and EndDate are plain strings. Nothing here checks that the begin date
             * precedes the end date or that either one parses.
             */
            private String BeginDate;
            private String EndDate;
            /**
             * Type and Sort are stored as given and default to 0. Nothing in this class orders
             * entries by Sort, so a list keeps whatever order it had when it was set.
             */
            private int Type;
            private int Sort;
            /**
             * An int held separately from ADActivity.getADActivityID(), and nothing here keeps the
             * two equal. When ADActivity is null, this field is the only ID left.
             */
            private int ADAtivityID;
            /**
             * Products are held as a List of HomeActivityProductObj. Each product's own
             * HomeActivityID field is not checked against this activity's HomeActivityID.
             */
            private List<HomeActivityProductObj> HomeActivityProduct;
            private ADActivity ADActivity;

            public int getHomeActivityID() {
                return HomeActivityID;
            }

            public void setHomeActivityID(int HomeActivityID) {
                this.HomeActivityID = HomeActivityID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getBannerURL() {
                return BannerURL;
            }

            public void setBannerURL(String BannerURL) {
                this.BannerURL = BannerURL;
            }

            public String getActivityURL() {
                return ActivityURL;
            }

            public void setActivityURL(String ActivityURL) {
                this.ActivityURL = ActivityURL;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getADAtivityID() {
                return ADAtivityID;
            }

            public void setADAtivityID(int ADAtivityID) {
                this.ADAtivityID = ADAtivityID;
            }

            public List<HomeActivityProductObj> getHomeActivityProduct() {
                return HomeActivityProduct;
            }

            public void setHomeActivityProduct(List<HomeActivityProductObj> HomeActivityProduct) {
                this.HomeActivityProduct = HomeActivityProduct;
            }

            public ADActivity getADActivity() {
                return ADActivity;
            }

            public void setADActivity(ADActivity ADActivity) {
                this.ADActivity = ADActivity;
            }

            /**
             * Nested activity section reached through HomeActivityList.getADActivity(). Its floor
             * list adds one more level of nesting below it.
             */
            public static class ADActivity implements Serializable {

                private int ADActivityID;
                private String ActivityTitle;
                private int Sort;
                /**
                 * Typed Object here, while BannerURL is a String in HomeActivityList and in the
                 * floor entries. Callers therefore have to check the runtime type before using it
                 * as text, and serialization succeeds only if the stored value is itself
                 * serializable.
                 */
                private Object BannerURL;
                /**
                 * Null until set. The element type is the nested ADActivityFloorList, so the full
                 * path to a floor runs Data, then an activity, then ADActivity, then this list.
                 */
                private List<ADActivityFloorList> ADActivityFloorList;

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

                public Object getBannerURL() {
                    return BannerURL;
                }

                public void setBannerURL(Object BannerURL) {
                    this.BannerURL = BannerURL;
                }

                public List<ADActivityFloorList> getADActivityFloorList() {
                    return ADActivityFloorList;
                }

                public void setADActivityFloorList(List<ADActivityFloorList> ADActivityFloorList) {
                    this.ADActivityFloorList = ADActivityFloorList;
                }

                /**
                 * One floor of an ADActivity. Like the other element classes, its name reads as a
                 * list but an instance is a single entry.
                 */
                public static class ADActivityFloorList implements Serializable {

                    private int ADActivityFloorID;
                    private String Name;
                    private String BannerURL;
                    /**
                     * Sort defaults to 0 and is not used for ordering anywhere in this file.
                     */
                    private int Sort;
                    private String RecommendURL;
                    /**
                     * Repeats an activity ID at floor level. It is a separate int with no link to
                     * the enclosing ADActivity's ADActivityID, so the two can disagree.
                     */
                    private int ADActivityID;
                    /**
                     * Declared as Object, so any value can be stored. Java serialization of the
                     * whole tree throws NotSerializableException if the value here does not
                     * implement Serializable.
                     */
                    private Object ADProductList;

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

                    public Object getADProductList() {
                        return ADProductList;
                    }

                    public void setADProductList(Object ADProductList) {
                        this.ADProductList = ADProductList;
                    }
                }
            }

            /**
             * One product inside an activity. It mixes ints, doubles, Strings and untyped Object
             * fields, and every primitive reads 0 or 0.0 until set.
             */
            public static class HomeActivityProductObj implements Serializable {

                private int HomeActivityProductID;
                /**
                 * Copied per product and never compared with the parent activity's ID by this
                 * code.
                 */
                private int HomeActivityID;
                private int Sort;
                private int ProductID;
                private String ProductName;
                /**
                 * Price and PromotionPrice are binary doubles, so sums can pick up rounding error,
                 * for example 0.1 + 0.2 evaluates to 0.30000000000000004. Both read 0.0 when
                 * unset, which looks the same as a zero price.
                 */
                private double Price;
                private String ImageUrl;
                private String ProductCode;
                /**
                 * PromotionTitle, Spec and BrandCooperationMode are typed Object. Readers must
                 * check their runtime type before use, and each one has to hold a serializable
                 * value for the product to serialize.
                 */
                private Object PromotionTitle;
                private int CrossBorder;
                private Object Spec;
                /**
                 * StoreNum and Num are separate ints that both default to 0. Nothing here relates
                 * one to the other or keeps either of them non-negative.
                 */
                private int StoreNum;
                private int Num;
                private String ProductLabel;
                /**
                 * Tax is an int, so it cannot hold fractional values. Any fraction must be
                 * expressed some other way before it is stored here.
                 */
                private int Tax;
                private int ProductItemID;
                private Object BrandCooperationMode;
                private int ProviderID;
                private String ProDisCountLabel;
                private String APPReductionLabel;
                private double PromotionPrice;
                /**
                 * Stored as a String, unlike the int-typed fields around it. Comparing it to a
                 * number means parsing it first.
                 */
                private String BusType;

                /**
                 * Plain getter and setter pair. Note that the setter below writes the field
                 * through the capitalized bare name rather than this.
                 */
                public String getBusType() {
                    return BusType;
                }

                public void setBusType(String busType) {
                    BusType = busType;
                }

                public double getPromotionPrice() {
                    return PromotionPrice;
                }

                public void setPromotionPrice(double promotionPrice) {
                    PromotionPrice = promotionPrice;
                }

                public int getHomeActivityProductID() {
                    return HomeActivityProductID;
                }

                public void setHomeActivityProductID(int homeActivityProductID) {
                    HomeActivityProductID = homeActivityProductID;
                }

                public int getHomeActivityID() {
                    return HomeActivityID;
                }

                public void setHomeActivityID(int homeActivityID) {
                    HomeActivityID = homeActivityID;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    Sort = sort;
                }

                public String getProDisCountLabel() {
                    return ProDisCountLabel;
                }

                public void setProDisCountLabel(String proDisCountLabel) {
                    ProDisCountLabel = proDisCountLabel;
                }

                public String getAPPReductionLabel() {
                    return APPReductionLabel;
                }

                public void setAPPReductionLabel(String APPReductionLabel) {
                    this.APPReductionLabel = APPReductionLabel;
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

                public Object getPromotionTitle() {
                    return PromotionTitle;
                }

                public void setPromotionTitle(Object promotionTitle) {
                    PromotionTitle = promotionTitle;
                }

                public int getCrossBorder() {
                    return CrossBorder;
                }

                public void setCrossBorder(int crossBorder) {
                    CrossBorder = crossBorder;
                }

                public Object getSpec() {
                    return Spec;
                }

                public void setSpec(Object spec) {
                    Spec = spec;
                }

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

                public String getProductLabel() {
                    return ProductLabel;
                }

                public void setProductLabel(String productLabel) {
                    ProductLabel = productLabel;
                }

                public int getTax() {
                    return Tax;
                }

                public void setTax(int tax) {
                    Tax = tax;
                }

                public int getProductItemID() {
                    return ProductItemID;
                }

                public void setProductItemID(int productItemID) {
                    ProductItemID = productItemID;
                }

                public Object getBrandCooperationMode() {
                    return BrandCooperationMode;
                }

                public void setBrandCooperationMode(Object brandCooperationMode) {
                    BrandCooperationMode = brandCooperationMode;
                }

                public int getProviderID() {
                    return ProviderID;
                }

                public void setProviderID(int providerID) {
                    ProviderID = providerID;
                }
            }
        }

        /**
         * One entry of Data's PromDiscountList list. It carries its own NowDate string alongside
         * the one on Data, and nothing keeps the two in sync.
         */
        public static class PromDiscountList implements Serializable {

            /**
             * ProductID is a String here but an int in HomeActivityProductObj. Matching the two
             * needs a conversion, and Integer.parseInt throws NumberFormatException on null or
             * non-numeric text.
             */
            private String ProductID;
            private String DName;
            private String EndDate;
            private String NowDate;
            private String BannerLink;
            private String Picture;

            /**
             * A double like the product prices. It defaults to 0.0, and values carry the same
             * binary rounding behaviour as the prices in HomeActivityProductObj.
             */
            private double Price;
            private String ProductName;
            private int CrossBorder;

            /**
             * Defaults to 0 when never set. The class gives the value no meaning and performs no
             * check on it.
             */
            private int Type;
            /**
             * Typed Object while Picture is a String. Callers need a type check before treating it
             * as a URL, and it must hold a serializable value for the entry to serialize.
             */
            private Object IndexPicture;
            private double PromotionPrice;

            private String BusType;

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String busType) {
                BusType = busType;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public String getDName() {
                return DName;
            }

            public void setDName(String DName) {
                this.DName = DName;
            }

            public Object getIndexPicture() {
                return IndexPicture;
            }

            public void setIndexPicture(Object indexPicture) {
                IndexPicture = indexPicture;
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

            public double getPromotionPrice() {
                return PromotionPrice;
            }

            public void setPromotionPrice(double PromotionPrice) {
                this.PromotionPrice = PromotionPrice;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String Picture) {
                this.Picture = Picture;
            }

            public String getBannerLink() {
                return BannerLink;
            }

            public void setBannerLink(String BannerLink) {
                this.BannerLink = BannerLink;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getNowDate() {
                return NowDate;
            }

            public void setNowDate(String NowDate) {
                this.NowDate = NowDate;
            }

            public int getCrossBorder() {
                return CrossBorder;
            }

            /**
             * Writes the field through the bare capitalized name, which works only because the
             * parameter is lowercase.
             */
            public void setCrossBorder(int crossBorder) {
                CrossBorder = crossBorder;
            }
        }

        /**
         * Has the same four fields as ADBanner but is a separate type. One cannot be assigned
         * where the other is expected without copying each field across.
         */
        public static class BackGroundBanner implements Serializable {
            private int HomePrompt;
            private String ImageURL;
            private String URL;
            private String Title;

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public int getHomePrompt() {
                return HomePrompt;
            }

            public void setHomePrompt(int HomePrompt) {
                this.HomePrompt = HomePrompt;
            }
        }

        /**
         * Wraps a single string. MsgContent is package-private, so code in this package can also
         * set it without calling setMessage's companion accessors.
         */
        public static class Message implements Serializable {
            String MsgContent;

            public String getMsgContent() {
                return MsgContent;
            }

            public void setMsgContent(String msgContent) {
                MsgContent = msgContent;
            }
        }

        /**
         * One entry of Data's PDBannerList list. It adds Priority to the usual banner fields.
         */
        public static class PDBannerList implements Serializable {
            private int HomePrompt;
            private int Priority;//优先级
            private String ImageURL;
            private String Title;

            private String URL;

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public int getHomePrompt() {
                return HomePrompt;
            }

            public void setHomePrompt(int HomePrompt) {
                this.HomePrompt = HomePrompt;
            }

            /**
             * Returns the stored int unchanged. Entries that never had Priority set all read 0 and
             * therefore tie with each other.
             */
            public int getPriority() {
                return Priority;
            }

            public void setPriority(int priority) {
                Priority = priority;
            }
        }

        /**
         * Field-for-field the same as PDBannerList, but declared as its own class. Code written
         * against one type does not accept the other.
         */
        public static class PTBannerList implements Serializable {
            private int HomePrompt;
            private int Priority;//优先级
            private String ImageURL;
            private String Title;
            private String URL;

            /**
             * No ordering by this value happens in this file. A list of these keeps the order in
             * which it was built.
             */
            public int getPriority() {
                return Priority;
            }

            public void setPriority(int priority) {
                Priority = priority;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public int getHomePrompt() {
                return HomePrompt;
            }

            public void setHomePrompt(int HomePrompt) {
                this.HomePrompt = HomePrompt;
            }
        }

        /**
         * One entry of Data's PDBackGroundBanner list. It adds PositionID to the PDBannerList
         * field set.
         */
        public static class PDBackGroundBanner implements Serializable {
            private int HomePrompt;
            /**
             * Defaults to 0 and is stored without any range check. Nothing here looks entries up
             * by position.
             */
            private int PositionID;
            private int Priority;//优先级
            private String ImageURL;
            private String Title;

            private String URL;

            public int getPositionID() {
                return PositionID;
            }

            public void setPositionID(int positionID) {
                PositionID = positionID;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public int getHomePrompt() {
                return HomePrompt;
            }

            public void setHomePrompt(int HomePrompt) {
                this.HomePrompt = HomePrompt;
            }

            /**
             * Returns the raw stored int. Any ordering of entries by Priority has to be done
             * outside this class.
             */
            public int getPriority() {
                return Priority;
            }

            public void setPriority(int priority) {
                Priority = priority;
            }
        }
    }
}
