/*
 * Follow-account screen with two buttons. One opens the Wechat client after a confirmation dialog;
 * the other copies a fixed account text to the clipboard. Both share the ClipboardManager fetched
 * once in operateView. The open button first asks ShareSDK whether the Wechat client is valid and
 * shows a toast if it is not.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

@AtyFragInject(title = "关注公众号", viewId = R.layout.notion_pub_atv)
public class NotionPubAtv extends BaseAty {
    @Override
    public void operateView() {
        super.operateView();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        findViewById(R.id.b_go_wx).setOnClickListener((v) -> {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (!wechat.isClientValid()) {
                showToast("未安装微信客户端");
            } else {
                try {
                    new AlertDialog.Builder(getContext())
                            .setMessage("即将前往微信")
                            .setPositiveButton("确定", (dialogInterface, i) -> {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                // Names the client's launcher activity by explicit package and
                                // class, so the intent resolves only when that app is installed;
                                // NEW_TASK lets it start in its own task.
                                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            })
                            .setNegativeButton("取消", null).show();
                    // Copies the account text only when the clipboard has no primary clip, so
                    // existing clipboard content is kept. This runs as soon as the dialog is
                    // shown, not when it is confirmed.
                    if(!cm.hasPrimaryClip()) {
                        cm.setPrimaryClip(ClipData.newPlainText(null, "example_official"));
                    }
                } catch (ActivityNotFoundException e) {
                    showToast("未安装微信客户端");
                }
            }
        });
        findViewById(R.id.b_copy).setOnClickListener((v) -> {
            // Unlike the open button, this one always overwrites the clipboard.
            cm.setPrimaryClip(ClipData.newPlainText(null, "example_official"));
            showToast("复制成功");
        });
    }
}
