/*
 * Shows three full-screen welcome images in a ViewPager and leaves the guide from the last one.
 * Tapping the third image, or the b_guide_view_pager_opt view, runs goIntent and closes this
 * screen. goIntent opens category selection when no saved category ids exist, and the main screen
 * otherwise.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */
@AtyFragInject(viewId = R.layout.guide_page_atv)
public class GuidePageAtv extends BaseAty {
  @BindView(R.id.v_guide_view_pager)
  ViewPager vGuideViewPager;
  /**
   * Filled once in operateView; the adapter holds this same list and adds and removes these fixed
   * views rather than creating new ones.
   */
  List<View> pageList;

  @Override
  public void operateView() {
    super.operateView();
    pageList = new ArrayList<>();
    pageList.add(CreateImageView(R.mipmap.wellcome1));
    pageList.add(CreateImageView(R.mipmap.wellcome2));
    ImageView imageView3 = CreateImageView(R.mipmap.wellcome3);
    imageView3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        click();
      }
    });
    pageList.add(imageView3);
    vGuideViewPager.setAdapter(new MyViewPagerAdapter(pageList));
    ImageView imgPage = (ImageView) pageList.get(pageList.size() - 1);
    // This is the same view as imageView3, so this listener takes the place of the one set above;
    // both run goIntent and then finish.
    imgPage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goIntent();
        finish();
      }
    });


  }

  /**
   * A missing "CataIDs" entry and an empty one both count as empty, so a first run goes to
   * LikeCategoryOptAtv.
   */
  void goIntent() {
    String cataIds = getSharedPreferences("MyCategoryLike", MODE_PRIVATE).getString
        ("CataIDs", null);
    if (TextUtils.isEmpty(cataIds)) {
      Intent intent = new Intent(getContext(), LikeCategoryOptAtv.class);
      startActivity(intent);
    } else {
      Intent intent = new Intent(getContext(), MainAtv.class);
      startActivity(intent);
      finish();
    }
  }



  /*绑定控件相关*******************/
  @OnClick({R.id.b_guide_view_pager_opt})
  public void click() {
    goIntent();
    finish();
  }

  /**
   * 加载图片
   */
  private ImageView CreateImageView(int resId) {
    ImageView im = new ImageView(getContext());
    im.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // FIT_XY stretches each image to fill the page, whatever its aspect ratio.
    im.setScaleType(ImageView.ScaleType.FIT_XY);
    im.setImageResource(resId);
    return im;
  }

  class MyViewPagerAdapter extends PagerAdapter {
    private List<View> list;

    public MyViewPagerAdapter(List<View> list) {
      super();
      this.list = list;
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // 销毁容器当前索引位置视图
      container.removeView(list.get(position));
    }

    /**
     * The view itself is returned as the page key, which is why isViewFromObject compares by
     * identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(list.get(position));
      return list.get(position);
    }
  }
}
