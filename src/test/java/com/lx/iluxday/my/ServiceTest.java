/*
 * Drives three My-tab service flows through the real screens and checks what each one shows or
 * starts. The first opens the help hub and waits for the freight-rules page to load its HTML. The
 * second logs in, checks the online-chat URL, then grants the call permission and confirms the
 * hot-line dialog. The third opens the official-account page, checks the clipboard and the confirm
 * dialog, then the external launch and the copy toast.
 */
package com.lx.iluxday.my;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.lx.iluxday.AppTest;
import com.lx.iluxday.R;
import com.lx.iluxday.ui.personalcenter.AboutAiSheHuiActivity;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.NotionPubAtv;
import com.lx.iluxday.ui.view.activity.WebTempletAtv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help pages, customer service (chat, hot line) and the official account, from the My tab. */
public class ServiceTest extends AppTest {

    @Test
    public void helpCentrePage() {
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_help));
        AboutAiSheHuiActivity help = next(main, AboutAiSheHuiActivity.class);
        click(help.findViewById(R.id.rl_freight));
        WebTempletAtv page = next(help, WebTempletAtv.class);
        assertEquals("运费说明", text(page, R.id.navbar_title));
        WebView web = page.findViewById(R.id.webview);
        // The page content arrives asynchronously through loadDataWithBaseURL, so the wait must
        // pass before the last loaded data can be read.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("订单满199元包邮"));
    }

    @Test
    public void chatAndHotLine() throws Exception {
        // The chat screen is opened with a logged-in customer.
        My.login();
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_online_chat));
        ActivityH5Atv chat = next(main, ActivityH5Atv.class);
        assertEquals("在线客服", text(chat, R.id.navbar_title));
        String url = chat.getIntent().getStringExtra("url");
        // The URL must keep the host prefix and end with the UTF-8, percent-encoded auto message;
        // the URL is passed as the failure message so a mismatch shows the whole URL.
        assertTrue(url, url.startsWith("http://webchat00.tq.cn/pageinfo.jsp?") && url.endsWith("auto_msg=" + URLEncoder.encode("；小奢", "utf-8")));

        // with the permission the hot line is called at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main.findViewById(R.id.b_hot_phone));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button leads to the call, so the started intent is read after this
        // click.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
    }

    @Test
    public void followOfficialAccount() {
        MainAtv main = MyFgeTest.myTab();
        click(main.findViewById(R.id.b_pub));
        NotionPubAtv pub = next(main, NotionPubAtv.class);
        click(pub.findViewById(R.id.b_go_wx));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("即将前往微信", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The clipboard is checked before the dialog is confirmed, so the account name must
        // already be copied when the dialog appears.
        ClipboardManager cm = (ClipboardManager) pub.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_official", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent wx = shadowOf(pub).getNextStartedActivity();
        // Only the component class of the started intent is checked, not its package or extras.
        assertEquals("com.tencent.mm.ui.LauncherUI", wx.getComponent().getClassName());
        // The separate copy button is checked last and must raise its own success toast.
        click(pub.findViewById(R.id.b_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
