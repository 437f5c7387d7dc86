/*
 * Changes the nickname and avatar from MyInfoAtv and checks that they come back into it, then runs
 * the avatar screen's permission and picture checks. Results of child screens are not delivered on
 * their own. Each test peeks the started intent, runs the child activity, and feeds its result
 * back to MyInfoAtv with receiveResult. galleryPicture and pickFromAlbum play the gallery's part:
 * a one-colour PNG in the cache directory reaches ModHeadPicAtv through a content-resolver cursor.
 * shownColor reads one pixel of the shown avatar to tell whether that picture arrived.
 */
package com.lx.iluxday.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.ui.personalcenter.ChangeNicknameActivity;
import com.lx.iluxday.ui.view.activity.ModHeadPicAtv;
import com.lx.iluxday.ui.view.activity.MyInfoAtv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.lx.iluxday.account.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile — MyInfoAtv, nickname (ChangeNicknameActivity), avatar upload (ModHeadPicAtv). */
public class ProfileTest extends AppTest {

    static final int BLUE = Color.rgb(30, 144, 255);

    /** A picture in the gallery: a file of one colour, found by the gallery's content uri. */
    static Uri galleryPicture(Activity a, String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The uri only has to match the one registered below; hashing the name gives different
        // picture names different uris.
        Uri uri = Uri.parse("content://gallery.example/images/" + name.hashCode());
        // Every column lookup answers index 0 and every getString answers the file path, so a
        // query on this uri yields the file whatever column is asked for; moveToFirst always
        // succeeds and close does nothing.
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return f.getPath();
            }

            @Override
            public void close() {
            }
        });
        return uri;
    }

    /** Opens the avatar menu, picks "album" and answers the gallery with the picture (or none). */
    static void pickFromAlbum(ModHeadPicAtv head, Uri picture) {
        click(head.findViewById(R.id.v_toolbar_img_btn_del_right));
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.btn_xiangce));
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // With no picture the gallery's answer carries a null intent, which the permission test
        // expects to end in a failure toast.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, picture == null ? null : new Intent().setData(picture));
    }

    static int shownColor(ImageView v) {
        Drawable d = v.getDrawable();
        // Pixel (5,5) lies inside the 40 by 40 picture; a drawable that is not a bitmap reads as
        // 0, which never equals BLUE.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(5, 5) : 0;
    }

    @Test
    public void newNicknameAndAvatarShowAfterReload() throws Exception {
        JSONObject u = login(newUser("123456"));
        // Storage permission is granted up front, so the album pick goes straight to the gallery
        // instead of the permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoAtv info = Robolectric.buildActivity(MyInfoAtv.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> u.getString("NickName").equals(text(info, R.id.t_nick))));
        assertEquals(u.getString("UserName"), text(info, R.id.t_account));

        click(info.findViewById(R.id.b_nick));
        // The intent is peeked, not taken, so it can be handed back below together with the
        // nickname screen's result.
        Intent asked = shadowOf(info).peekNextStartedActivity();
        ChangeNicknameActivity nick = next(info, ChangeNicknameActivity.class);
        type(nick, R.id.et_nicknames, "晴天");
        click(nick.findViewById(R.id.v_edit));
        assertTrue(waitFor(nick::isFinishing));
        assertEquals("晴天", u.getString("NickName"));
        shadowOf(info).receiveResult(asked, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertTrue(waitFor(() -> "晴天".equals(text(info, R.id.t_nick))));
        assertEquals("晴天", App.readUserData().getNickName());

        click(info.findViewById(R.id.b_mod_head));
        asked = shadowOf(info).peekNextStartedActivity();
        ModHeadPicAtv head = next(info, ModHeadPicAtv.class);
        pickFromAlbum(head, galleryPicture(head, "head.png", BLUE));
        assertTrue(waitFor(() -> shadowOf(head).getResultCode() == Activity.RESULT_OK));
        // The avatar screen returns the customer's stored HeadPic as its "headpic" extra.
        assertEquals(u.getString("HeadPic"), shadowOf(head).getResultIntent().getStringExtra("headpic"));
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        ImageView img = info.findViewById(R.id.img_head);
        assertTrue(waitFor(() -> shownColor(img) == BLUE));
    }

    @Test
    public void avatarPermissionAndPictureChecks() throws Exception {
        login(newUser("123456"));
        // Storage permission is not granted yet, so choosing the album first shows the dialog
        // asking for it.
        ModHeadPicAtv head = Robolectric.buildActivity(ModHeadPicAtv.class, new Intent().putExtra("headpic", "")).setup().get();
        click(head.findViewById(R.id.v_toolbar_img_btn_del_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_xiangce));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要存储卡等权限", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        String[] asked = shadowOf(head).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The denial is fed back as the permission result for request code 2.
        head.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        toast("权限拒绝");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickFromAlbum(head, null);
        toast("图片获取失败");
        // A .gif file is refused just like no picture, and the screen's result stays
        // RESULT_CANCELED.
        pickFromAlbum(head, galleryPicture(head, "head.gif", BLUE));
        toast("图片获取失败");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(head).getResultCode());
    }
}
