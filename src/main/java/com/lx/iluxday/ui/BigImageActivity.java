/*
 * Shows one image whose URL comes from the launching intent's "data" extra. The image is displayed
 * only when that URL starts with "http".
 */
package com.lx.iluxday.ui;

import android.widget.ImageView;

import com.lx.iluxday.BaseActivity;
import com.lx.iluxday.R;

public class BigImageActivity extends BaseActivity {

	private String imageUrl;
	private ImageView imageView;

	public BigImageActivity(){
		super(R.layout.act_big_image);
	}

	@Override
	protected void getData() {
		imageUrl = getIntent().getStringExtra("data");
	}

	@Override
	protected void findView() {
		imageView = (ImageView) findViewById(R.id.iv_big);
	}

	@Override
	protected void refreshView() {
		if (imageUrl != null && imageUrl.startsWith("http")) {
			displayImage(imageView,imageUrl);
		}
	}
}
