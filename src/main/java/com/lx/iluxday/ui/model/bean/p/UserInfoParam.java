/*
 * Holds a phone number and password pair as a login parameter; because Login is a non-static inner
 * class, creating one needs an enclosing UserInfoParam instance.
 */
package com.lx.iluxday.ui.model.bean.p;

public class UserInfoParam {

    public  class  Login{
        private int  phone;
        private String  pwd;
        public Login(int phone,String pwd){
            this.phone=phone;
            this.pwd=pwd;
        }

    }
}
