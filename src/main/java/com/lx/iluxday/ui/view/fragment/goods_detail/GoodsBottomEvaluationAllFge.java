/*
 * Shows a paged list of product reviews inside GoodsBottomEvaluationFge and loads 20 reviews per
 * request from the UIProduct/Review endpoint. operateView finds the list, borrows the parent's tab
 * labels and star container, puts an adapter over evaluatArray and then starts a refresh. A
 * refresh reloads page 1 into a cleared array, and load-more appends the next page. Each reply
 * also rewrites the counts on the parent's tabs and turns off load-more on the last page. Every
 * review row holds two horizontal lists, one for labels and one for photos, and tapping a photo
 * opens a gallery of that review's large pictures.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.DividerItemDecoration;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.ui.view.activity.ViewPagerImgGalleryAtv;
import com.lx.iluxday.ui.view.widget.DefaultPager;
import com.lx.iluxday.ui.view.widget.GoodsBottomEvaluatRecyclerView;
import com.lx.iluxday.util.DensityUtil;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.recycle_view)
public class GoodsBottomEvaluationAllFge extends BaseFragment {


    GoodsBottomEvaluatRecyclerView recyclerView;
    /**
     * Page most recently requested, counting from 1, which is the value put into the request URL.
     */
    int pageNum = 1;
    /**
     * Becomes true once the star row has been drawn, so later refreshes do not add a second row of
     * stars to the parent.
     */
    boolean isAddStar = false;

    /**
     * Reviews in display order; the outer adapter reads it by position, and a refresh clears it
     * while load-more appends to it.
     */
    JSONArray evaluatArray;

    RecyclerView.Adapter<EvaluatViewHolder> evaluatViewHolderAdapter;

    GoodsBottomEvaluationFge goodsBottomEvaluationFge;

    TextView v_all_evalua;// 全部评价
    TextView v_have_img_evaluat;// 晒图评

    AlertDialog alertDialog;

    @Override
    public void operateView() {
        try {
            // getView() returns the layout only after it has been created, so this must run after
            // view creation.
            recyclerView = (GoodsBottomEvaluatRecyclerView) getView().findViewById(R.id.recycler_view);
            recyclerView.setEmptyView( new DefaultPager(getContext()));

            // ProductID comes from the Bundle that GoodsBottomEvaluationFge sets, and it is
            // captured in both request URLs below.
            final String ProductID = getArguments().getString("ProductID");


            // The cast requires this fragment to be hosted as a child of GoodsBottomEvaluationFge;
            // otherwise it throws, the outer catch takes over, and the list is left with no
            // adapter.
            goodsBottomEvaluationFge=(GoodsBottomEvaluationFge)getParentFragment();
            v_all_evalua = goodsBottomEvaluationFge.v_all_evalua;
            v_have_img_evaluat = goodsBottomEvaluationFge.v_have_img_evaluat;


            // Created before the adapter so that getItemCount already has an empty array to
            // measure.
            evaluatArray = new JSONArray();

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
            dividerItemDecoration.setDividerSpace(1);
            recyclerView.addItemDecoration(dividerItemDecoration);

            evaluatViewHolderAdapter = new RecyclerView.Adapter<EvaluatViewHolder>() {
                @Override
                public EvaluatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_evaluation_fge_item, null);
                    EvaluatViewHolder evaluatViewHolder = new EvaluatViewHolder(itemView);

                    return evaluatViewHolder;
                }

                @Override
                public void onBindViewHolder(EvaluatViewHolder holder, int position) {
                    // Each element is one review object with content, nickname, time, a picture
                    // array and a label array.
                    JSONObject jo = evaluatArray.getJSONObject(position);
                    final String ReviewContent = jo.getString("ReviewContent");
                    final String NickName = jo.getString("NickName");
                    String IndateTime = jo.getString("IndateTime");

                    // Either array is null when its key is absent, which the nested getItemCount
                    // methods treat as zero items.
                    final JSONArray ProductReviewPic = jo.getJSONArray("ProductReviewPic");
                    final JSONArray LabelList = jo.getJSONArray("LabelList");

                    holder.v_content.setText(ReviewContent);
                    holder.v_date.setText(IndateTime);
                    holder.v_user_nick.setText(NickName);

                    // A new layout manager and adapter are set on every bind because holders are
                    // reused for other reviews, so the nested lists always show the current
                    // review's labels and photos.
                    holder.v_label.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    holder.v_label.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_evaluation_all_fge_label_item, null);
                            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                            };

                            return viewHolder;
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            JSONObject jo = LabelList.getJSONObject(position);
                            String LabelName = jo.getString("LabelName");

                            TextView v_label_name = (TextView) holder.itemView.findViewById(R.id.v_label_name);
                            v_label_name.setText(LabelName);

                        }

                        @Override
                        public int getItemCount() {
                            // A review without a LabelList shows an empty label strip instead of
                            // failing.
                            return (LabelList == null) ? 0 : LabelList.size();
                        }
                    });

                    holder.v_photo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    holder.v_photo.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_evaluation_all_fge_photo_item, null);
                            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                            };

                            return viewHolder;
                        }


                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                            JSONObject jo = ProductReviewPic.getJSONObject(position);
                            String SmallPictureUrl = jo.getString("SmallPictureUrl");
                            String BigPictureUrl = jo.getString("BigPictureUrl");

                            ImageView smallImgView = (ImageView) holder.itemView.findViewById(R.id.v_img);
                            // Only the small picture is loaded into the row; the large URLs are
                            // used only when a photo is tapped.
                            F.loadImageGoodsPicDefault(SmallPictureUrl, smallImgView);

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The URL list is built on each tap from every picture of this
                                    // review, so the gallery can page through all of them. For
                                    // example, with 3 photos and a tap on the second one, imgArray
                                    // holds 3 URLs and index is 1.
                                    String[] imgArray = new String[ProductReviewPic.size()];

                                    for (int i = 0; i < ProductReviewPic.size(); i++) {
                                        String BigPictureUrl = ProductReviewPic.getJSONObject(i).getString("BigPictureUrl");
                                        imgArray[i] = BigPictureUrl;
                                    }

                                    Intent intent = new Intent(getContext(), ViewPagerImgGalleryAtv.class);
                                    // The URLs travel as one JSON string array extra, and the
                                    // gallery activity reads them under the key imgArray.
                                    intent.putExtra("imgArray", JSON.toJSONString(imgArray));
                                    intent.putExtra("index", position);
                                    startActivity(intent);


                                }
                            });

                        }

                        @Override
                        public int getItemCount() {
                            return (ProductReviewPic == null) ? 0 : ProductReviewPic.size();
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    // The row count is the size of evaluatArray, so notifyDataSetChanged must
                    // follow every change to it.
                    return evaluatArray.size();
                }
            };
            recyclerView.setAdapter(evaluatViewHolderAdapter);

            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // A refresh always starts again from the first page, whatever load-more had
                    // reached.
                    pageNum = 1;

                    // The path is product, page and page size; for example product 123 on page 1
                    // gives UIProduct/Review/123/1/20.
                    String url = String.format("UIProduct/Review/%s/%s/%s", ProductID, pageNum, 20);
                    HttpClient.get(url, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // The spinner is stopped before the reply is parsed, so it stops even
                            // if parsing fails.
                            recyclerView.refreshComplete();
                            if (!TextUtils.isEmpty(responseString)) {

                                try {
                                    JSONObject jo = JSON.parseObject(responseString);

                                    int code = jo.getIntValue("code");
                                    if (code == 0) {

                                        JSONObject data = jo.getJSONObject("data");
                                        if (data != null) {
                                            // The list is cleared only when a data object arrived,
                                            // so an error reply keeps the reviews already shown.
                                            evaluatArray.clear();//重新放
                                            // The stars are drawn only on the first successful
                                            // reply for this fragment instance, because the
                                            // parent's container keeps them across refreshes.
                                            if(!isAddStar){
                                                double ReviewScore= data.getDouble("ReviewScore");//评分

                                                // The cast truncates the score; 4.7 gives 4 gold
                                                // stars and 1 empty star out of the five drawn, each
                                                // with a 5dp right margin.
                                                int scoreInt = (int) ReviewScore;
                                                for(int i = 0; i < 5 ; i++){
                                                    ImageView startImgView = new ImageView(getContext());
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    layoutParams.setMargins(0, 0,  DensityUtil.dip2px(getContext(),5), 0);
                                                    startImgView.setLayoutParams(layoutParams);
                                                    if(i < scoreInt){
                                                        startImgView.setImageResource(R.mipmap.icon_star_gold);
                                                    }
                                                    else{
                                                        startImgView.setImageResource(R.mipmap.icon_star_none);
                                                    }

                                                    goodsBottomEvaluationFge.evaluation.addView(startImgView);
                                                    isAddStar = true;
                                                }
                                            }


                                            // Without a ReviewList, a refresh leaves the list
                                            // empty after the clear.
                                            JSONArray array = data.getJSONArray("ReviewList");/// 评价列表
                                            if (array != null) {
                                                for (int i = 0; i < array.size(); i++) {
                                                    JSONObject jsonObject = array.getJSONObject(i);
                                                    evaluatArray.add(jsonObject);
                                                }
                                            }

                                            evaluatViewHolderAdapter.notifyDataSetChanged();

                                            // If PageInfo is missing, getIntValue below throws.
                                            // The catch handles it after the list has already been
                                            // updated, but the tab counts stay as they were.
                                            JSONObject pageInfo = data.getJSONObject("PageInfo");/// 翻页
                                            int PageNumber = pageInfo.getIntValue("PageNumber");
                                            int TotalCount = pageInfo.getIntValue("TotalCount");
                                            int PageSize = pageInfo.getIntValue("PageSize");

                                            final int ImageReviewCount =  data.getIntValue("ImageReviewCount");//晒图评

                                            int pageCount;/// 总页数

                                            // This rounds up the number of pages; 45 reviews at 20
                                            // per page gives 45 / 20 = 2 with remainder 5, so 3
                                            // pages. A PageSize of 0 throws here and goes to the
                                            // catch.
                                            pageCount = (TotalCount % PageSize == 0) ? TotalCount / PageSize : TotalCount / PageSize + 1;

                                            // Load-more is turned off only when the server reports
                                            // the page that equals the last page count.
                                            if (PageNumber == pageCount) {
                                                recyclerView.setNoMore(true);
                                            }

                                            // These labels belong to the parent fragment, so the
                                            // counts show on its tabs, not inside this list.
                                            v_all_evalua.setText("全部评价("+TotalCount+")");
                                            v_have_img_evaluat.setText("晒图评价("+ImageReviewCount+")");
                                        }
                                    }

                                } catch (Exception e) {
                                    // Parse errors are printed and otherwise ignored, so the list
                                    // keeps whatever was added before the failure.
                                    e.printStackTrace();
                                }
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            // The null check lets a reply that arrives before setup has assigned
                            // the list finish without a crash.
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }
                    });


                }

                @Override
                public void onLoadMore() {
                    // pageNum advances before the request is sent and is changed back if the
                    // request fails or returns a non-zero code.
                    pageNum++;

                    // pageNum was already incremented, so this asks for the next page; after page
                    // 1 it requests UIProduct/Review/<id>/2/20.
                    String url = String.format("UIProduct/Review/%s/%s/%s", ProductID, pageNum, 20);
                    HttpClient.get(url, new StringHttpResponseHandler(getContext(), false) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);

                            if (recyclerView != null) {
                                // Stops the load-more indicator before parsing, as the refresh
                                // path does.
                                recyclerView.loadMoreComplete();
                            }
                            if (!TextUtils.isEmpty(responseString)) {

                                try {
                                    JSONObject jo = JSON.parseObject(responseString);

                                    int code = jo.getIntValue("code");
                                    if (code == 0) {
                                        JSONObject data = jo.getJSONObject("data");
                                        if (data != null) {
                                            double ReviewScore= data.getDouble("ReviewScore");//评分

                                            JSONArray array = data.getJSONArray("ReviewList");/// 评价列表
                                            if (array != null) {
                                                for (int i = 0; i < array.size(); i++) {
                                                    JSONObject jsonObject = array.getJSONObject(i);
                                                    // New reviews are appended after the existing ones
                                                    // with no check for repeats, so the list grows by
                                                    // one page per successful call.
                                                    evaluatArray.add(jsonObject);
                                                }
                                            }

                                            evaluatViewHolderAdapter.notifyDataSetChanged();

                                            JSONObject pageInfo = data.getJSONObject("PageInfo");/// 翻页
                                            int PageNumber = pageInfo.getIntValue("PageNumber");
                                            int TotalCount = pageInfo.getIntValue("TotalCount");
                                            int PageSize = pageInfo.getIntValue("PageSize");

                                            final int ImageReviewCount =  data.getIntValue("ImageReviewCount");//晒图评

                                            int pageCount;/// 总页数

                                            pageCount = (TotalCount % PageSize == 0) ? TotalCount / PageSize : TotalCount / PageSize + 1;

                                            // Once the reported page reaches the last page, the
                                            // list stops offering load-more until a refresh.
                                            if (PageNumber == pageCount) {
                                                recyclerView.setNoMore(true);
                                            }



                                            // Load-more also rewrites the tab counts, so they
                                            // follow the newest reply.
                                            v_all_evalua.setText("全部评价("+TotalCount+")");
                                            v_have_img_evaluat.setText("晒图评价("+ImageReviewCount+")");
                                        }
                                    } else {
                                        pageNum--;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            pageNum--;
                            if (recyclerView != null) {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });

                }
            });
            // Starts the first load; it comes after setLoadingListener so that the refresh has a
            // listener that sends the page-1 request.
            recyclerView.setRefreshing(true);

        } catch (Exception e) {
            // Any failure during setup is only printed, so the list can stay empty with no error
            // shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so every holder refers to this fragment. ButterKnife fills its
     * fields through the generated binding.
     */
    class EvaluatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_content)
        TextView v_content;

        @BindView(R.id.v_user_nick)
        TextView v_user_nick;

        @BindView(R.id.v_date)
        TextView v_date;

        @BindView(R.id.v_label)
        RecyclerView v_label;

        @BindView(R.id.v_photo)
        RecyclerView v_photo;

        public EvaluatViewHolder(View itemView) {
            super(itemView);
            // Looks up the five row views by id inside itemView, and throws if any of them is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a dialog that exists and is still showing is dismissed, so the dialog does not
        // outlive the fragment.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }


}
