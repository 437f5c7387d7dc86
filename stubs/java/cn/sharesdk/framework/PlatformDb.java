// Stand-in for ShareSDK (not served): the account a platform holds after sign-in.
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;
    private String userId;

    void put(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
