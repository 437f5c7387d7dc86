/*
 * Shows a paged, pull-to-refresh list of a product's reviews that have pictures, inside the parent
 * GoodsBottomEvaluationFge. operateView builds the adapter over evaluatArray, installs a loading
 * listener and starts the first refresh. Refresh replaces the list with page 1. Load-more
 * increments pageNum, appends the next page, and rolls pageNum back when nothing was appended.
 * Each review row nests two horizontal lists, labels and thumbnails, and tapping a thumbnail opens
 * a full-size gallery. Successful load-more results also rewrite the parent's two tab titles with
 * counts, and onResume/onPause report the page to Umeng analytics.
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
import com.lx.iluxday.ui.view.widget.GoodsBottomEvaluatRecyclerView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.recycle_view)
public class GoodsBottomEvaluationHaveImgFge extends BaseFragment {
    @BindView(R.id.recycler_view)GoodsBottomEvaluatRecyclerView recyclerView;
    /**
     * Backing list for the outer adapter, holding one JSON object per review in display order; it
     * is created in operateView and cleared only by a successful refresh.
     */
    JSONArray evaluatArray;
    RecyclerView.Adapter<EvaluatViewHolder> evaluatViewHolderAdapter;
    /**
     * Tab titles owned by the parent fragment, borrowed here so that load-more can write the
     * counts into them.
     */
    TextView v_all_evalua, v_have_img_evaluat;
    GoodsBottomEvaluationFge goodsBottomEvaluationFge;
    /**
     * Page last requested: 1 after a refresh, raised by each load-more and lowered again when that
     * load appends nothing.
     */
    int pageNum=1;
    @Override
    public void operateView() {
        try{
            // Requires a ProductID argument and a GoodsBottomEvaluationFge parent; a missing
            // arguments bundle or another parent type throws here, and the outer catch only prints
            // it, leaving the list without an adapter.
            String ProductID = getArguments().getString("ProductID");
            goodsBottomEvaluationFge = (GoodsBottomEvaluationFge) getParentFragment();
            v_all_evalua = goodsBottomEvaluationFge.v_all_evalua;
            v_have_img_evaluat = goodsBottomEvaluationFge.v_have_img_evaluat;
            evaluatArray = new JSONArray();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            evaluatViewHolderAdapter = new RecyclerView.Adapter<EvaluatViewHolder>() {
                @Override
                public EvaluatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each row is inflated without a parent, and its holder binds its views
                    // through ButterKnife in its constructor.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_evaluation_fge_item, null);
                    EvaluatViewHolder evaluatViewHolder = new EvaluatViewHolder(itemView);
                    return evaluatViewHolder;
                }

                @Override
                public void onBindViewHolder(EvaluatViewHolder holder, int position) {
                    // Reads the review fields by key; ProductReviewPic and LabelList may be
                    // absent, and the nested adapters then report zero items.
                    JSONObject jo = evaluatArray.getJSONObject(position);
                    String ReviewContent = jo.getString("ReviewContent");
                    String NickName = jo.getString("NickName");
                    String IndateTime = jo.getString("IndateTime");
                    final JSONArray ProductReviewPic = jo.getJSONArray("ProductReviewPic");
                    final JSONArray LabelList = jo.getJSONArray("LabelList");

                    holder.v_content.setText(ReviewContent);
                    holder.v_date.setText(IndateTime);
                    holder.v_user_nick.setText(NickName);

                    // A fresh layout manager and adapter are set on every bind, because a recycled
                    // holder still carries the previous review's nested adapters, and those
                    // capture that review's arrays.
                    holder.v_label.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    holder.v_label.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_evaluation_all_fge_label_item, null);
                            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {};
                            return viewHolder;
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            String LabelName = LabelList.getJSONObject(position).getString("LabelName");
                            TextView v_label_name = (TextView) holder.itemView.findViewById(R.id.v_label_name);
                            v_label_name.setText(LabelName);
                        }

                        @Override
                        public int getItemCount() {
                            return LabelList == null ? 0 : LabelList.size();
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
                            String SmallPictureUrl = ProductReviewPic.getJSONObject(position).getString("SmallPictureUrl");
                            ImageView smallImgView = (ImageView) holder.itemView.findViewById(R.id.v_img);
                            F.loadImageGoodsPicDefault(SmallPictureUrl, smallImgView);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds the gallery from every picture's BigPictureUrl, not
                                    // only the tapped one, and passes the tapped position as the
                                    // start index; e.g. tapping the second of three thumbnails
                                    // sends three URLs as a JSON string array with index 1.
                                    String[] imgArray =new String[ProductReviewPic.size()];
                                    for(int i=0;i<ProductReviewPic.size();i++){
                                        imgArray[i] = ProductReviewPic.getJSONObject(i).getString("BigPictureUrl");
                                    }
                                    Intent intent = new Intent(getContext(), ViewPagerImgGalleryAtv.class);
                                    intent.putExtra("imgArray", JSON.toJSONString(imgArray));
                                    intent.putExtra("index", position);
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return ProductReviewPic == null ? 0 : ProductReviewPic.size();
                        }

                    });
                }

                @Override
                public int getItemCount() {
                    return evaluatArray.size();
                }
            };
            recyclerView.setAdapter(evaluatViewHolderAdapter);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh always restarts at page 1 with a page size of 20; e.g. ProductID 123
                    // requests UIProduct/ReviewImage/123/1/20.
                    pageNum = 1;
                    String url = String.format("UIProduct/ReviewImage/%s/%s/%s", ProductID, pageNum, 20);
                    HttpClient.get(url, new StringHttpResponseHandler(getContext(), false){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // Stops the refresh indicator before parsing, so it ends even when the
                            // body is empty or malformed.
                            recyclerView.refreshComplete();
                            if (! TextUtils.isEmpty(responseString)) {
                                try{

                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if(code == 0) {
                                        JSONObject data = jo.getJSONObject("data");
                                        if(data != null) {

                                            // The old list is cleared only once a data object has
                                            // arrived, so a refresh that fails or returns a
                                            // nonzero code keeps what was shown.
                                            evaluatArray.clear();

                                            double ReviewScore = data.getDouble("ReviewScore");

                                            {
                                                JSONArray array = data.getJSONArray("ReviewList");
                                                if (array != null)
                                                    for(int i=0;i<array.size();i++) {
                                                        JSONObject jsonObject = array.getJSONObject(i);
                                                        evaluatArray.add(jsonObject);
                                                    }
                                            }
                                            evaluatViewHolderAdapter.notifyDataSetChanged();


                                            JSONObject pageInfo = data.getJSONObject("PageInfo");
                                            // This local pageNum is the page the server reports
                                            // and shadows the field, which stays 1 here.
                                            int pageNum = pageInfo.getIntValue("PageNumber");
                                            int TotalCount = pageInfo.getIntValue("TotalCount");
                                            int PageSize = pageInfo.getIntValue("PageSize");
                                            // Ceiling division of total by page size: 45 reviews
                                            // at 20 per page give 45 % 20 = 5, so 2 + 1 = 3 pages,
                                            // and setNoMore fires only when the returned page is
                                            // 3; 40 reviews give exactly 2.
                                            int countPage = TotalCount % PageSize == 0 ? TotalCount / PageSize : (TotalCount / PageSize) + 1;
                                            if(pageNum == countPage) recyclerView.setNoMore(true);
                                        }

                                    }
                                }catch(Exception e){
                                    // Parse errors are only printed, since the indicator was
                                    // already stopped above.
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            recyclerView.refreshComplete();
                        }
                    });
                }

                @Override
                public void onLoadMore() {
                    // Increments before the request so that the URL asks for the next page; e.g.
                    // after a refresh, pageNum goes from 1 to 2 and UIProduct/ReviewImage/123/2/20
                    // is fetched.
                    pageNum ++;
                    String url = String.format("UIProduct/ReviewImage/%s/%s/%s", ProductID, pageNum, 20);
                    HttpClient.get(url, new StringHttpResponseHandler(getContext(), false){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            recyclerView.loadMoreComplete();
                            // Becomes true only after the page's reviews were appended, and
                            // decides below whether pageNum is rolled back.
                            boolean loaded = false;
                            if (! TextUtils.isEmpty(responseString)) {
                                try{
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    if(code == 0) {
                                        JSONObject data = jo.getJSONObject("data");
                                        if(data != null) {
                                            double ReviewScore = data.getDouble("ReviewScore");

                                            {
                                                JSONArray array = data.getJSONArray("ReviewList");
                                                if (array != null)
                                                    for(int i=0;i<array.size();i++) {
                                                        JSONObject jsonObject = array.getJSONObject(i);
                                                        // Appends without clearing, so the list grows by up
                                                        // to one page per successful load.
                                                        evaluatArray.add(jsonObject);
                                                    }
                                            }
                                            evaluatViewHolderAdapter.notifyDataSetChanged();
                                            loaded = true;


                                            JSONObject pageInfo = data.getJSONObject("PageInfo");
                                            int pageNum = pageInfo.getIntValue("PageNumber");
                                            int TotalCount = pageInfo.getIntValue("TotalCount");
                                            int PageSize = pageInfo.getIntValue("PageSize");
                                            int countPage = TotalCount % PageSize == 0 ? TotalCount / PageSize : (TotalCount / PageSize) + 1;

                                            int ImageReviewCount = data.getIntValue("ImageReviewCount");

                                            if(pageNum == countPage) recyclerView.setNoMore(true);


                                            // Writes the server's total review count and
                                            // image-review count into the parent's two tab titles,
                                            // e.g. TotalCount 45 puts 45 inside the first title's
                                            // parentheses.
                                            v_all_evalua.setText("全部评价(" + TotalCount + ")");
                                            v_have_img_evaluat.setText("晒图评价(" + ImageReviewCount  + ")");
                                        }
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Undoes the increment when the body was empty, the code was nonzero,
                            // data was missing, or parsing failed before the append, so the next
                            // load-more asks for the same page again; an error thrown after the
                            // append leaves pageNum advanced. The field is named explicitly
                            // because a local pageNum is declared in the block above.
                            if (!loaded) GoodsBottomEvaluationHaveImgFge.this.pageNum--;
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            recyclerView.loadMoreComplete();
                            // A transport failure always rolls back, e.g. a pageNum of 3 returns
                            // to 2.
                            GoodsBottomEvaluationHaveImgFge.this.pageNum--;
                        }
                    });
                }
            });
            // Starts the first load through the listener installed just above, so that listener
            // must be set before this call.
            recyclerView.setRefreshing(true);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    AlertDialog alertDialog;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still on screen, so that no dialog stays attached once its
        // fragment is destroyed.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Holder for one review row; ButterKnife.bind fills its annotated fields from itemView through
     * the matching view binding.
     */
    class EvaluatViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.v_user_nick)TextView v_user_nick;
        @BindView(R.id.v_date)TextView v_date;
        @BindView(R.id.v_content)TextView v_content;
        @BindView(R.id.v_photo)RecyclerView v_photo;
        @BindView(R.id.v_label)RecyclerView v_label;
        public EvaluatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported with the same page name, so the two strings must
        // stay identical for the analytics to pair them.
        MobclickAgent.onPageStart("查看商品带图评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看商品带图评价");
    }
}
