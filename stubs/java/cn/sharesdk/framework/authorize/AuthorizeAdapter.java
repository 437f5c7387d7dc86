// Stand-in for ShareSDK (not served): base of a customiser for the SDK's web sign-in page. This stand-in shows
// no such page (showUser signs in directly), so nothing fills the title bar or the platform name.
package cn.sharesdk.framework.authorize;

import android.widget.LinearLayout;

public class AuthorizeAdapter {
    public LinearLayout getTitleLayout() {
        return null;
    }

    public String getPlatformName() {
        return null;
    }
}
