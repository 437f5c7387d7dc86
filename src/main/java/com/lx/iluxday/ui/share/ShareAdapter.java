/*
 * Replaces the title bar of the ShareSDK authorization screen with the app's own. It hides the
 * library's title views, inflates comm_title in their place and sets the title text by platform.
 * The left icon closes the hosting screen.
 */
package com.lx.iluxday.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.lx.iluxday.R;

public class ShareAdapter extends AuthorizeAdapter {
	public void onCreate() {
		// 隐藏ShareSDK原有的标题栏
		for (int i = 0; i < getTitleLayout().getChildCount(); i++) {
			getTitleLayout().getChildAt(i).setVisibility(View.GONE);
		}
		getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

		final Context ctx = getTitleLayout().getContext();
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.comm_title,
				null);
		// Full width, with the height taken from the dim100 dimension resource.
		ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) ctx.getResources().getDimension(R.dimen.dim100)));
		getTitleLayout().addView(ll);

		// 自定义标题栏
		TextView tv_title = (TextView) ll
				.findViewById(R.id.tv_title);
		ImageView iv_right = (ImageView) ll
				.findViewById(R.id.iv_right);
		iv_right.setVisibility(View.INVISIBLE);
		ImageView btn_left = (ImageView) ll
				.findViewById(R.id.iv_left);
		// Casts the title bar's context to Activity, so this only works when that context is an
		// Activity.
		btn_left.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				((Activity) ctx).finish();
			}
		});
		
		// 根据授权的平台名称设置标题栏的标题文字
		if (getPlatformName().equals(SinaWeibo.NAME)) {
			tv_title.setText(ctx.getResources().getString(R.string.BindingSina));
		} else if (getPlatformName().equals(QQ.NAME)) {
			tv_title.setText(ctx.getResources()
					.getString(R.string.BindingTencent));
		}
	}
}
