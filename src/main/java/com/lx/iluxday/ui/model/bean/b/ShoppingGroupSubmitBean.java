/*
 * Holds the reply to an order submission. On top of whatever BaseBean supplies, it carries a Data
 * object with the new order's id and code, the amount to pay, two server time strings and a group
 * code id. It only stores values and computes nothing.
 */
package com.lx.iluxday.ui.model.bean.b;

public class ShoppingGroupSubmitBean extends BaseBean {

    /**
     * data : {"LogDate":"2017/11/29 12:19:22","DatetimeNow":"2017-11-29 12:19:22","PaymentAmount":102,"OrdersID":150,"OrdersCode":"20171129121922393"}
     */

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * LogDate : 2017/11/29 12:19:22
         * DatetimeNow : 2017-11-29 12:19:22
         * PaymentAmount : 102
         * OrdersID : 150
         * OrdersCode : 20171129121922393
         */

        private String LogDate;
        /**
         * LogDate and DatetimeNow stay unparsed strings, and the sample shows them in different
         * formats (slashes versus dashes), so a parser must handle each one separately.
         */
        private String DatetimeNow;
        private double PaymentAmount;
        private int OrdersID;
        /**
         * Kept as text: the 17-digit sample code exceeds int's maximum of 2147483647, and a string
         * also keeps any leading zeros.
         */
        private String OrdersCode;
        /**
         * Absent from the sample, so a reply without it leaves it 0.
         */
        private int GroupCodeID;

        public int getGroupCodeID() {
            return GroupCodeID;
        }

        public void setGroupCodeID(int groupCodeID) {
            GroupCodeID = groupCodeID;
        }

        public int getOrdersID() {
            return OrdersID;
        }

        public void setOrdersID(int OrdersID) {
            this.OrdersID = OrdersID;
        }

        public String getOrdersCode() {
            return OrdersCode;
        }

        public void setOrdersCode(String OrdersCode) {
            this.OrdersCode = OrdersCode;
        }

        public String getLogDate() {
            return LogDate;
        }

        public void setLogDate(String LogDate) {
            this.LogDate = LogDate;
        }

        public double getPaymentAmount() {
            return PaymentAmount;
        }

        public void setPaymentAmount(double PaymentAmount) {
            this.PaymentAmount = PaymentAmount;
        }

        public String getDatetimeNow() {
            return DatetimeNow;
        }

        public void setDatetimeNow(String DatetimeNow) {
            this.DatetimeNow = DatetimeNow;
        }
    }
}
