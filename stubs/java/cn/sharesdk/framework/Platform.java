// Stand-in for ShareSDK (not served): one sign-in/share platform. Plain: no client app is involved; showUser
// signs in a user made from the platform name and share succeeds, each reported to the listener's onComplete on
// the main thread. The sign-in is kept (isAuthValid) until removeAccount, as the SDK keeps it. What was shared last
// is kept (getLastShare), as no client app shows it here.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.put(null, null);
    }

    /** SSO (through the client app) or web sign-in: both end the same here. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String userId = "openid-" + name;
        db.put("token-" + name, userId);
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", name + " user");
        res.put("openid", userId);
        res.put("unionid", "unionid-" + name);
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        lastShare = params;
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** The image, its path and the share type are only for a client app, which there is none of here. */
        public void setImagePath(String imagePath) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
