/*
 * Holds a response made of an int code, a text desc and a nested data payload, through plain
 * getters and setters with no checks or logic. The payload bundles one Groupshopping record, a
 * list of ImgList image pairs and a list of GroupList entries. Every class here implements
 * Serializable, so the whole tree can be written with Java serialization. No field is ever
 * computed from another, and nothing ties the lists to the Groupshopping record. Callers fill the
 * object through setters or reflection and then read it back through getters.
 */
package com.lx.iluxday.ui.model.bean.b;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or renaming any member changes that value, and instances written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class RestHomeGroupDetail implements Serializable
{

	/**
	 * A primitive, so it reads as 0 when never set; a caller cannot tell an unset code from a real
	 * 0.
	 */
	private int code;
	private String desc;
	/**
	 * Stays null until setData is called, so getData().getGroupshopping() throws
	 * NullPointerException on an object that was never filled.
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
	 * Serializing the outer object also serializes this one, so every nested type it holds must
	 * implement Serializable too, or writing fails with NotSerializableException.
	 */
	public static class Data implements Serializable
	{

		private Groupshopping groupshopping;
		/**
		 * The field shares its name with the ImgList type, so inside Data the bare name ImgList
		 * means this field wherever an expression is expected.
		 */
		private List<ImgList> ImgList;
		/**
		 * The declared type is List, but serialization depends on the runtime list; an ArrayList
		 * works, while a list type that is not Serializable makes writing fail.
		 */
		private List<GroupList> groupList;

		public Groupshopping getGroupshopping() {
			return groupshopping;
		}

		public void setGroupshopping(Groupshopping groupshopping) {
			this.groupshopping = groupshopping;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing items through the
		 * result changes this object.
		 */
		public List<ImgList> getImgList() {
			return ImgList;
		}

		public void setImgList(List<ImgList> ImgList) {
			this.ImgList = ImgList;
		}

		public List<GroupList> getGroupList() {
			return groupList;
		}

		public void setGroupList(List<GroupList> groupList) {
			this.groupList = groupList;
		}

		/**
		 * A flat record with no validation. Prices, limits and counts accept any value, including
		 * negatives, and unset numbers read as 0 or 0.0.
		 */
		public static class Groupshopping implements Serializable
		{

			private int GroupShoppingID;
			private int ResourceID;
			private String Title;
			private String SKU;
			/**
			 * Held as double, so decimal amounts are binary approximations; for example, 0.1 + 0.2
			 * yields 0.30000000000000004, and sums shown to users need rounding.
			 */
			private double LeaderPrice;
			private double MemberPrice;
			private int MemberLimit;
			private int TimeLimit;
			private int Inventory;
			private int LimitNum;
			private int BuyFrequency;
			private String Description;
			private String ActivityPicture;
			/**
			 * Typed as Object, so any value can be stored. It must still be Serializable at
			 * runtime for the enclosing object to serialize, and callers must cast or test its
			 * type before use.
			 */
			private Object Status;
			private int CashBack;
			private int CusLevelID;
			private int CusCateID;
			private int MinRegisteDay;
			private int MaxRegisteDay;
			private int FriendsNum;
			/**
			 * The flag is held as an int and no set of allowed values is enforced, so any int a
			 * setter receives is kept as is.
			 */
			private int IsPaymentOrders;
			private double Price;
			private String Bewrite;
			private int StoreNum;
			private int ProductItemID;
			private int ProductID;
			private double EconomizePrice;
			private String MainUnit;
			private String CountryName;
			private int IsCrossBorder;
			/**
			 * Also typed as Object, with the same runtime Serializable requirement and casting
			 * burden as Status.
			 */
			private Object InDate;
			private String BusType;
			/**
			 * Kept apart from Inventory; neither setter reads or updates the other, so the two
			 * numbers can differ freely.
			 */
			private int GroupInventory;

			public String getBusType() {
				return BusType;
			}

			public void setBusType(String busType) {
				BusType = busType;
			}

			/**
			 * Returns 0 when never set, the same as a real zero.
			 */
			public int getGroupInventory() {
				return GroupInventory;
			}

			public void setGroupInventory(int groupInventory) {
				GroupInventory = groupInventory;
			}

			public int getGroupShoppingID() {
				return GroupShoppingID;
			}

			public void setGroupShoppingID(int GroupShoppingID) {
				this.GroupShoppingID = GroupShoppingID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getSKU() {
				return SKU;
			}

			public void setSKU(String SKU) {
				this.SKU = SKU;
			}

			public double getLeaderPrice() {
				return LeaderPrice;
			}

			public void setLeaderPrice(double LeaderPrice) {
				this.LeaderPrice = LeaderPrice;
			}

			public double getMemberPrice() {
				return MemberPrice;
			}

			public void setMemberPrice(double MemberPrice) {
				this.MemberPrice = MemberPrice;
			}

			public int getMemberLimit() {
				return MemberLimit;
			}

			public void setMemberLimit(int MemberLimit) {
				this.MemberLimit = MemberLimit;
			}

			public int getTimeLimit() {
				return TimeLimit;
			}

			public void setTimeLimit(int TimeLimit) {
				this.TimeLimit = TimeLimit;
			}

			public int getInventory() {
				return Inventory;
			}

			public void setInventory(int Inventory) {
				this.Inventory = Inventory;
			}

			public int getLimitNum() {
				return LimitNum;
			}

			public void setLimitNum(int LimitNum) {
				this.LimitNum = LimitNum;
			}

			public int getBuyFrequency() {
				return BuyFrequency;
			}

			public void setBuyFrequency(int BuyFrequency) {
				this.BuyFrequency = BuyFrequency;
			}

			public String getDescription() {
				return Description;
			}

			public void setDescription(String Description) {
				this.Description = Description;
			}

			public String getActivityPicture() {
				return ActivityPicture;
			}

			public void setActivityPicture(String ActivityPicture) {
				this.ActivityPicture = ActivityPicture;
			}

			public Object getStatus() {
				return Status;
			}

			public void setStatus(Object Status) {
				this.Status = Status;
			}

			public int getCashBack() {
				return CashBack;
			}

			public void setCashBack(int CashBack) {
				this.CashBack = CashBack;
			}

			public int getCusLevelID() {
				return CusLevelID;
			}

			public void setCusLevelID(int CusLevelID) {
				this.CusLevelID = CusLevelID;
			}

			public int getCusCateID() {
				return CusCateID;
			}

			public void setCusCateID(int CusCateID) {
				this.CusCateID = CusCateID;
			}

			public int getResourceID() {
				return ResourceID;
			}

			public void setResourceID(int ResourceID) {
				this.ResourceID = ResourceID;
			}

			public int getMinRegisteDay() {
				return MinRegisteDay;
			}

			public void setMinRegisteDay(int MinRegisteDay) {
				this.MinRegisteDay = MinRegisteDay;
			}

			public int getMaxRegisteDay() {
				return MaxRegisteDay;
			}

			public void setMaxRegisteDay(int MaxRegisteDay) {
				this.MaxRegisteDay = MaxRegisteDay;
			}

			public int getFriendsNum() {
				return FriendsNum;
			}

			public void setFriendsNum(int FriendsNum) {
				this.FriendsNum = FriendsNum;
			}

			public int getIsPaymentOrders() {
				return IsPaymentOrders;
			}

			public void setIsPaymentOrders(int IsPaymentOrders) {
				this.IsPaymentOrders = IsPaymentOrders;
			}

			public double getPrice() {
				return Price;
			}

			public void setPrice(int Price) {
				this.Price = Price;
			}

			public String getBewrite() {
				return Bewrite;
			}

			public void setBewrite(String Bewrite) {
				this.Bewrite = Bewrite;
			}

			public int getStoreNum() {
				return StoreNum;
			}

			public void setStoreNum(int StoreNum) {
				this.StoreNum = StoreNum;
			}

			public int getProductItemID() {
				return ProductItemID;
			}

			public void setProductItemID(int ProductItemID) {
				this.ProductItemID = ProductItemID;
			}

			public int getProductID() {
				return ProductID;
			}

			public void setProductID(int ProductID) {
				this.ProductID = ProductID;
			}

			public double getEconomizePrice() {
				return EconomizePrice;
			}

			public void setEconomizePrice(int EconomizePrice) {
				this.EconomizePrice = EconomizePrice;
			}

			public String getMainUnit() {
				return MainUnit;
			}

			public void setMainUnit(String MainUnit) {
				this.MainUnit = MainUnit;
			}

			public String getCountryName() {
				return CountryName;
			}

			public void setCountryName(String CountryName) {
				this.CountryName = CountryName;
			}

			public int getIsCrossBorder() {
				return IsCrossBorder;
			}

			public void setIsCrossBorder(int IsCrossBorder) {
				this.IsCrossBorder = IsCrossBorder;
			}

			public Object getInDate() {
				return InDate;
			}

			public void setInDate(Object InDate) {
				this.InDate = InDate;
			}
		}

		/**
		 * Holds a pair of picture strings. Neither is checked for format or emptiness, and either
		 * may be null if never set.
		 */
		public static class ImgList implements Serializable
		{

			private String LargePic;
			private String SmallPic;

			public String getLargePic() {
				return LargePic;
			}

			public void setLargePic(String LargePic) {
				this.LargePic = LargePic;
			}

			public String getSmallPic() {
				return SmallPic;
			}

			public void setSmallPic(String SmallPic) {
				this.SmallPic = SmallPic;
			}
		}

		/**
		 * Each entry repeats a GroupShoppingID and a TimeLimit, but nothing here checks that they
		 * match the Groupshopping record in the same Data.
		 */
		public static class GroupList implements Serializable
		{

			private int GroupShoppingID;
			private int TimeLimit;
			/**
			 * Both dates stay as raw strings; nothing here parses or compares them, so any
			 * arithmetic on them needs the caller to parse them with a known format first.
			 */
			private String LogDate;
			private String NowDate;
			/**
			 * Unset counts read as 0, and no upper bound is checked against any limit field.
			 */
			private int PeopleNum;
			/**
			 * Stored as an int rather than a boolean, so callers decide which values count as
			 * true.
			 */
			private int IsLeader;
			private int GroupCodeID;
			private String NickName;
			private String HeadPic;

			public int getGroupShoppingID() {
				return GroupShoppingID;
			}

			public void setGroupShoppingID(int GroupShoppingID) {
				this.GroupShoppingID = GroupShoppingID;
			}

			public String getNickName() {
				return NickName;
			}

			public void setNickName(String NickName) {
				this.NickName = NickName;
			}

			public String getHeadPic() {
				return HeadPic;
			}

			public void setHeadPic(String HeadPic) {
				this.HeadPic = HeadPic;
			}

			public int getTimeLimit() {
				return TimeLimit;
			}

			public void setTimeLimit(int TimeLimit) {
				this.TimeLimit = TimeLimit;
			}

			public String getLogDate() {
				return LogDate;
			}

			public void setLogDate(String LogDate) {
				this.LogDate = LogDate;
			}

			public String getNowDate() {
				return NowDate;
			}

			public void setNowDate(String NowDate) {
				this.NowDate = NowDate;
			}

			public int getPeopleNum() {
				return PeopleNum;
			}

			public void setPeopleNum(int PeopleNum) {
				this.PeopleNum = PeopleNum;
			}

			public int getIsLeader() {
				return IsLeader;
			}

			public void setIsLeader(int IsLeader) {
				this.IsLeader = IsLeader;
			}

			/**
			 * Returns 0 when the id was never set, so 0 cannot be told apart from a real id of 0.
			 */
			public int getGroupCodeID() {
				return GroupCodeID;
			}

			public void setGroupCodeID(int GroupCodeID) {
				this.GroupCodeID = GroupCodeID;
			}
		}
	}
}
