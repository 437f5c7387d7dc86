/*
 * List adapter in which each row pairs a banner image with a horizontal strip of that row's
 * products. getView binds the banner, then builds a new RecyclerView adapter over the row's
 * product list and installs it with a horizontal LinearLayoutManager. Tapping the banner forwards
 * the view and row position to the listener field, while tapping a product opens the goods detail
 * screen with its id.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.GlobalGoodsObj;
import com.lx.iluxday.obj.GlobalGoodsProductObj;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GobalGoodsListAdapter extends BaseListAdapter<GlobalGoodsObj> {

	Context mcontext;

	public GobalGoodsListAdapter(Context context, ArrayList<GlobalGoodsObj> list) {
		super(context, list, -1);
		mcontext = context;
	}

	@SuppressLint("ShowToast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		View v = convertView;
		if (v == null) {
			holder = new viewHolder();
			v = mInflater.inflate(R.layout.lv_global_goods_item, null);
			holder.gv_global_goods = (RecyclerView) v.findViewById(R.id.gv_global_goods);
			holder.iv_goods = (ImageView) v.findViewById(R.id.iv_goods);
			v.setTag(holder);
		} else {
			holder = (viewHolder) v.getTag();
		}
		GlobalGoodsObj globalGoodsObj = mList.get(position);
		final ArrayList<GlobalGoodsProductObj> productObjs = globalGoodsObj.getProductList();
		// The banner URL is loaded with Picasso, falling back to a default banner image if loading
		// fails.
		Picasso.with(mcontext).load(globalGoodsObj.getBanner().getImageURL()).error(R.mipmap.banner_default_m_a).into(holder.iv_goods);
		holder.iv_goods.setFocusable(false);
		// A new horizontal layout manager and item adapter are set on each bind, so a recycled row
		// shows the current row's products.
		holder.gv_global_goods.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
		RecyclerView.Adapter globalGoodsItemAdapter = new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_goods_item, null);
				// An empty anonymous holder suffices because onBindViewHolder looks up every child
				// view by id on each bind.
				RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
				};
				return viewHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

				// This position is the product index inside the strip and shadows the outer row
				// position.
				final GlobalGoodsProductObj globalGoodsProductObj = productObjs.get(position);
				ImageView v_goods_img = (ImageView) holder.itemView.findViewById(R.id.v_goods_img);
				ImageView iv_sell_out = (ImageView) holder.itemView.findViewById(R.id.iv_sell_out);
				ImageView v_cross = (ImageView) holder.itemView.findViewById(R.id.v_cross);
				TextView v_name = (TextView) holder.itemView.findViewById(R.id.v_name);
				TextView v_limit_time = (TextView) holder.itemView.findViewById(R.id.v_limit_time);
				TextView v_now_price = (TextView) holder.itemView.findViewById(R.id.v_now_price);
				LinearLayout vg_goods_type_tags = (LinearLayout) holder.itemView.findViewById(R.id.vg_goods_type_tags);
				SpannableString spannableString;
				ImageSpan imageSpan;
				Drawable crossDrawable;
				// A crossBorder of "0" shows the plain name. Otherwise two spaces are prefixed and
				// an ImageSpan replaces the first one with a tag icon: tag_zhiyou for busType
				// "S03", icon_kuajing for any other. An empty name becomes two spaces so the span
				// over 0..1 still has a character to cover.
				if ("0".equals(globalGoodsProductObj.getCrossBorder())) {
					spannableString = new SpannableString(TextUtils.isEmpty(globalGoodsProductObj.getProductName()) ? "  " : globalGoodsProductObj.getProductName());
				} else {
					if ("S03".equals(globalGoodsProductObj.getBusType())) {
						spannableString = new SpannableString(TextUtils.isEmpty(globalGoodsProductObj.getProductName()) ? "  " : "  " + globalGoodsProductObj.getProductName());
						crossDrawable = ContextCompat.getDrawable(mcontext, R.mipmap.tag_zhiyou);
						crossDrawable.setBounds(0, 0, crossDrawable.getIntrinsicWidth(), crossDrawable.getIntrinsicHeight());
						imageSpan = new ImageSpan(crossDrawable, ImageSpan.ALIGN_BASELINE);
						spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						spannableString = new SpannableString(TextUtils.isEmpty(globalGoodsProductObj.getProductName()) ? "  " : "  " + globalGoodsProductObj.getProductName());
						crossDrawable = ContextCompat.getDrawable(mcontext, R.mipmap.icon_kuajing);
						crossDrawable.setBounds(0, 0, crossDrawable.getIntrinsicWidth(), crossDrawable.getIntrinsicHeight());
						imageSpan = new ImageSpan(crossDrawable, ImageSpan.ALIGN_BASELINE);
						spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				v_name.setText(spannableString);
				// The ￥ sign is prefixed to the price text produced by S.fiveUpStr and
				// S.moneyNumFormat.
				v_now_price.setText("￥" + S.moneyNumFormat(S.fiveUpStr(globalGoodsProductObj.getPrice())));
				F.loadImageGoodsPicDefault(globalGoodsProductObj.getImageUrl(), v_goods_img);
				// INVISIBLE rather than GONE keeps the label's space, so items with and without a
				// discount label keep the same layout.
				if (TextUtils.isEmpty(globalGoodsProductObj.getProDisCountLabel())) {
					v_limit_time.setVisibility(View.INVISIBLE);
				} else {
					v_limit_time.setVisibility(View.VISIBLE);
					v_limit_time.setText(globalGoodsProductObj.getProDisCountLabel());
				}
				// The store count must be a numeric string, since Integer.valueOf throws
				// otherwise; exactly 0 shows the sold-out overlay.
				if (Integer.valueOf(globalGoodsProductObj.getStoreNum()) == 0) {// 售罄
					iv_sell_out.setVisibility(View.VISIBLE);
				} else {
					iv_sell_out.setVisibility(View.GONE);
				}
				/*需要添加特惠特征标签*/
				vg_goods_type_tags.removeAllViews();
				// Tags come from a comma-separated label string and at most four are shown; e.g.
				// "a,b,c,d,e" adds a to d. The container is emptied just above because recycled
				// item views keep tags from an earlier bind.
				if(!TextUtils.isEmpty(globalGoodsProductObj.getProductLabel())) {
					String productlableArray[] = globalGoodsProductObj.getProductLabel().split(",");
					for (int i = 0; i < productlableArray.length && i < 4; i++) {
						LinearLayout tvTag = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tag_activity, null);
						TextView textView = (TextView) tvTag.findViewById(R.id.tag_name);
						textView.setText(productlableArray[i]);
						vg_goods_type_tags.addView(tvTag);
					}
				}
				// The listener captures this product, so a tap opens the detail screen for the
				// product last bound to that item view, passing its id as the goods_id extra.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("goods_id", globalGoodsProductObj.getProductID());
						intent.setClass(mcontext, GoodsDetailAtv.class);
						mcontext.startActivity(intent);
					}
				});
			}

			@Override
			public int getItemCount() {
				return productObjs.size();
			}
		};
		holder.gv_global_goods.setAdapter(globalGoodsItemAdapter);
		holder.iv_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the final row index captured for this bind, so the callback reports
				// the row currently shown.
				listener.onCustomerListener(v, position);
			}
		});
		return v;
	}

	private class viewHolder {
		ImageView iv_goods;
		RecyclerView gv_global_goods;
	}
}
