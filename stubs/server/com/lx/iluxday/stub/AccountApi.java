// Stand-in shop server: SMS codes, login (code / password / third party), register, passwords, phone binding,
// account info, nickname, avatar, real-name verification.
package com.lx.iluxday.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static com.lx.iluxday.stub.ShopServer.fail;
import static com.lx.iluxday.stub.ShopServer.obj;
import static com.lx.iluxday.stub.ShopServer.ok;
import static com.lx.iluxday.stub.ShopServer.on;
import static com.lx.iluxday.stub.ShopServer.state;
import static com.lx.iluxday.stub.State.list;

class AccountApi {

    static final Random random = new Random();

    static void register() {
        on("System/SendSMS", AccountApi::sendSms);
        on("System/IsCheckValidatecode", AccountApi::checkCode);
        on("global/checkVcode", AccountApi::checkCode);
        on("login/dynamiclogin", AccountApi::codeLogin);
        on("login/IsCheckVersion", AccountApi::passwordLogin);
        on("login/Thirdlogin", AccountApi::thirdLogin);
        on("login/register", AccountApi::registerUser);
        on("login/EditPassword", AccountApi::editPassword);
        on("account/logout", r -> {
            state().sessions.remove(r.token);
            return ok(null);
        });
        on("Customers/{id}/accinfo", AccountApi::accinfo);
        on("Customers/accinfo", AccountApi::accinfo);
        on("Customers/Saveaccinfo", AccountApi::saveAccinfo);
        on("Customers/{id}/CheckMobile", AccountApi::checkMobile);
        on("Customers/CheckMobile", AccountApi::checkMobile);
        on("Customers/ThirdSetPassword", AccountApi::thirdSetPassword);
        on("Customers/{id}/Upload", AccountApi::uploadHead);
        on("Customers/GetRealVerify", AccountApi::getRealVerify);
        on("Customers/RealVerify", AccountApi::realVerify);
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** Types: 1 register, 2 forgotten password, 3 change password, 4 bind phone, 5 login. */
    static Object sendSms(ShopServer.Req r) {
        String mobile = r.s("mobile");
        int type = r.i("type", 0);
        if (!isMobile(mobile)) return fail("手机号码格式不正确");
        JSONObject u = state().userByPhone(mobile);
        if ((type == 2 || type == 3 || type == 5) && u == null) return fail("用户名不存在");
        if (type == 1 && u != null) return fail("该手机号已注册");
        if (type == 3) {
            JSONObject me = r.user();
            if (me != null && !mobile.equals(me.getString("ComMobile"))) return fail("手机号与当前账号不符");
        }
        if (type == 4 && u != null && r.user() != null && u != r.user()) return fail("该手机号已绑定其他账号");
        // The six-digit code is only stored in state().sms for later checks by codeOk. No text
        // message is sent, whereas a real SMS endpoint delivers the code to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        state().sms.put(mobile, code);
        return ok(obj("Msg", "验证码已发送"));
    }

    static boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(state().sms.get(mobile));
    }

    static Object checkCode(ShopServer.Req r) {
        String mobile = r.s("mobile");
        String code = r.s("validatecode").isEmpty() ? r.s("code") : r.s("validatecode");
        if (!codeOk(mobile, code)) {
            JSONObject o = fail("验证码错误");
            o.put("data", "验证码错误");
            return o;
        }
        return ok("验证通过");
    }

    /** The customer as the app keeps it (CustomerObj / PersonalObj / AccountInfoBean.Data). */
    static JSONObject customer(JSONObject u) {
        State st = state();
        String id = u.getString("CustomerID");
        int coupons = 0;
        for (JSONObject c : list(st.myCoupons))
            if (id.equals(c.getString("CustomerID")) && c.getIntValue("Status") == 0
                    && State.parse(c.getString("EndDate")).after(new java.util.Date()))
                coupons++;
        return obj("CustomerID", id, "UserName", u.getString("UserName"), "NickName", u.getString("NickName"),
                "TrueName", u.getString("TrueName"), "ComMobile", u.getString("ComMobile"), "Email", u.getString("Email"),
                "HeadPic", u.getString("HeadPic"), "ImgUrl", u.getString("HeadPic"), "Sex", u.getIntValue("Sex"),
                "BirthDay", u.getString("BirthDay"), "CityZoneID", 0, "Address", "", "VocationID", 0, "Type", 0,
                "Rank", u.getIntValue("Rank"), "Code", u.getString("Code"), "AccAmount", State.money(u.getDoubleValue("AccAmount")),
                "Point", u.getIntValue("Point"), "GiftNCardAmount", st.giftCardBalance(id), "CouponCount", coupons,
                "IsRealName", u.getIntValue("IsRealName"), "IsValidatePhone", u.getIntValue("IsValidatePhone"),
                "InvalidDay", u.getString("InvalidDay"), "LogDate", u.getString("LogDate"));
    }

    /** Code 2 when the app's version is below the lowest the server still accepts. */
    static boolean tooOld(String version) {
        for (JSONObject v : list(state().seed.getJSONArray("versions")))
            if ("android".equals(v.getString("DeviceName")) && v.getString("MinVersion") != null && !version.isEmpty())
                try {
                    return Integer.parseInt(version.replace(".", "")) < Integer.parseInt(v.getString("MinVersion").replace(".", ""));
                } catch (NumberFormatException e) {
                    return false;
                }
        return false;
    }

    static Object loggedIn(ShopServer.Req r, JSONObject u) {
        r.outHeaders.put("X-Iluxday-Authentication", state().newSession(u));
        u.put("LogDate", State.now());
        return ok(obj("LoginStatus", "1", "Customer", customer(u)));
    }

    static Object codeLogin(ShopServer.Req r) {
        if (tooOld(r.s("version"))) return fail(2, "请升级到最新版本");
        String mobile = r.s("phonenumber");
        JSONObject u = state().userByPhone(mobile);
        if (u == null) return fail("用户名不存在");
        if (!codeOk(mobile, r.s("password"))) return fail("动态密码错误");
        return loggedIn(r, u);
    }

    static Object passwordLogin(ShopServer.Req r) {
        if (tooOld(r.s("version"))) return fail(2, "请升级到最新版本");
        JSONObject u = state().userByPhone(r.s("name"));
        if (u == null) return fail("用户名不存在");
        if (!r.s("password").equals(u.getString("Password"))) return fail("用户名或密码错误");
        return loggedIn(r, u);
    }

    static JSONObject newUser(String mobile, String password) {
        State st = state();
        String id = String.valueOf(st.newId());
        JSONObject u = obj("CustomerID", id, "UserName", mobile, "ComMobile", mobile, "Email", "", "Password", password,
                "NickName", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "用户" + id,
                "TrueName", "", "IDCard", "", "Sex", 0, "BirthDay", "", "Rank", 3, "AccAmount", 0.0, "Point", 0,
                "Code", "INV" + id, "IsRealName", 0, "IsValidatePhone", mobile.isEmpty() ? 0 : 1, "InvalidDay", "30",
                "HeadPic", "", "CataLikeIDs", "", "LogDate", State.now());
        st.users.add(u);
        return u;
    }

    static void invitedBy(JSONObject u, String code) {
        if (code.isEmpty()) return;
        for (JSONObject x : list(state().users))
            if (code.equalsIgnoreCase(x.getString("Code")) && x != u) {
                u.put("InviterID", x.getString("CustomerID"));
                return;
            }
    }

    static Object registerUser(ShopServer.Req r) {
        String mobile = r.s("mobile"), password = r.s("password");
        if (!isMobile(mobile)) return fail("手机号码格式不正确");
        if (state().userByPhone(mobile) != null) return fail("该手机号已注册");
        if (!codeOk(mobile, r.s("validatecode"))) return fail("验证码错误");
        if (password.length() < 6 || password.length() > 20) return fail("密码长度在6-20位之间");
        JSONObject u = newUser(mobile, password);
        invitedBy(u, r.s("invite"));
        return ok(customer(u));
    }

    static Object thirdLogin(ShopServer.Req r) {
        if (tooOld(r.s("version"))) return fail(2, "请升级到最新版本");
        String source = r.s("source");
        String key = source + ":" + (r.s("Unionid").isEmpty() || "null".equals(r.s("Unionid")) ? r.s("OpenID") : r.s("Unionid"));
        if (source.isEmpty() || key.endsWith(":")) return fail("授权信息不完整");
        JSONObject u = State.find(state().users, "ThirdKey", key);
        if (u == null) {
            u = newUser("", "");
            u.put("UserName", source + "_" + u.getString("CustomerID"));
            u.put("NickName", r.s("name").isEmpty() ? u.getString("UserName") : r.s("name"));
            u.put("ThirdKey", key);
        }
        return loggedIn(r, u);
    }

    /** type 2 (forgotten): step 1 checks the code, step 2 sets the password; type 1 (change): step 2 does both. */
    static Object editPassword(ShopServer.Req r) {
        State st = state();
        String mobile = r.s("mobile");
        JSONObject u = st.userByPhone(mobile);
        if (u == null) return fail("用户名不存在");
        int type = r.i("type", 0), step = r.i("step", 0);
        String password = r.s("password");
        if (type == 2 && step == 1) {
            if (!codeOk(mobile, r.s("code"))) return fail("验证码错误");
            u.put("ResetAllowed", true);
            return ok(null);
        }
        if (type == 2) {
            if (!u.getBooleanValue("ResetAllowed")) return fail("请先验证手机号");
        } else {
            JSONObject me = r.user();
            if (me != null && me != u) return fail("手机号与当前账号不符");
            if (!codeOk(mobile, r.s("code"))) return fail("验证码错误");
        }
        if (password.length() < 6 || password.length() > 20) return fail("密码必须在6到20位之间");
        u.put("Password", password);
        u.remove("ResetAllowed");
        JSONObject o = ok(null);
        o.put("desc", "密码修改成功");
        return o;
    }

    static Object accinfo(ShopServer.Req r) {
        JSONObject u = r.user();
        return u == null ? fail("用户不存在") : ok(customer(u));
    }

    static Object saveAccinfo(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        for (String k : new String[]{"NickName", "TrueName", "Email", "BirthDay"})
            if (r.p.containsKey(k)) u.put(k, r.s(k));
        if (r.p.containsKey("Sex")) u.put("Sex", r.i("Sex", 0));
        return ok(customer(u));
    }

    static Object checkMobile(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        String mobile = r.s("mobile");
        if (!isMobile(mobile)) return fail("手机号码格式不正确");
        JSONObject other = state().userByPhone(mobile);
        if (other != null && other != u) return fail("该手机号已绑定其他账号");
        if (!codeOk(mobile, r.s("code"))) return fail("验证码错误");
        u.put("ComMobile", mobile);
        if (u.getString("ThirdKey") != null) u.put("UserName", mobile);
        u.put("IsValidatePhone", 1);
        return ok(null);
    }

    static Object thirdSetPassword(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        String password = r.s("password");
        if (password.length() < 6 || password.length() > 20) return fail("密码必须在6到20位之间");
        u.put("Password", password);
        invitedBy(u, r.s("invitercode"));
        return ok(null);
    }

    static Object uploadHead(ShopServer.Req r) {
        JSONObject u = state().userById(r.s("id"));
        if (u == null) return fail("用户不存在");
        if (r.files.isEmpty()) return fail("上传失败");
        String path = "img/head/" + u.getString("CustomerID") + "_" + state().newId() + ".jpg";
        state().uploads.put(path, r.files.get(0));
        u.put("HeadPic", "http://img1.shop.example/" + path);
        return ok(obj("HeadPic", u.getString("HeadPic")));
    }

    static Object getRealVerify(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        if (u.getIntValue("IsRealName") == 0) return fail("尚未实名认证");
        return ok(obj("TrueName", u.getString("TrueName"), "IDCard", u.getString("IDCard")));
    }

    static Object realVerify(ShopServer.Req r) {
        JSONObject u = r.user();
        if (u == null) return fail("用户不存在");
        String name = r.s("TrueName"), id = r.s("IDCard").toUpperCase();
        if (name.isEmpty()) return fail("请输入姓名");
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) return fail("身份证号码格式不正确");
        u.put("TrueName", name);
        u.put("IDCard", id);
        u.put("IsRealName", 1);
        return ok(null);
    }
}
