/*
 * Lists goods grouped by country. getData starts one network request when a connection exists, and
 * onSuccess fills a ListView adapter from the reply. Tapping an item's image opens GoodsListAtv
 * for that item's country. The request and the reply are matched by interface code 11: globalGoods
 * passes it to BaseAsyncTask and onSuccess switches on it. The Gson TypeToken type makes the reply
 * parse as a BaseModel holding an ArrayList of GlobalGoodsObj. The back arrow finishes the
 * activity, and tapping the top bar scrolls the list to its first row.
 */
package com.lx.iluxday.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.GobalGoodsListAdapter;
import com.lx.iluxday.adapter.OnCustomListener;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.GlobalGoodsObj;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class GlobalGoodsActivity extends BaseInteractActivity implements View.OnClickListener{
    private ImageView iv_back;
    private TextView title;
    private ListView lv_global_goods;
    private RelativeLayout rl_top_navigation;

    private GobalGoodsListAdapter goodsListAdapter;
    /**
     * 全球好货的类型list
     */
    private ArrayList<GlobalGoodsObj> globalGoodsObjs;

    public GlobalGoodsActivity() {
        super(R.layout.act_global_goods, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_top_navigation:
                lv_global_goods.setSelection(0);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel res) {
        // Replies are told apart by the interface code their request was created with. Only code
        // 11 is handled, and only when the reply code is 0.
        switch (res.getInfCode()){
            case 11:
                if (res.getCode() ==0){
                    final ArrayList<GlobalGoodsObj> goodsObjs = (ArrayList<GlobalGoodsObj>) res.getData();
                    // A fresh list is built every time, so a null or empty reply still sets an
                    // adapter, which then has no rows.
                    globalGoodsObjs = new ArrayList<>();
                    if (goodsObjs != null && goodsObjs.size() > 0){
                        globalGoodsObjs.addAll(goodsObjs);
                    }
                    goodsListAdapter = new GobalGoodsListAdapter(GlobalGoodsActivity.this,globalGoodsObjs);
                    lv_global_goods.setAdapter(goodsListAdapter);
                    goodsListAdapter.setOnCustomListener(new OnCustomListener() {
                        @Override
                        public void onCustomerListener(View v, int position) {
                            switch (v.getId()){
                                case R.id.iv_goods:
                                    Intent intent = new Intent(getContext(), GoodsListAtv.class);
                                    // position indexes globalGoodsObjs, the same list the adapter
                                    // was built from, so the country id and name match the tapped
                                    // row.
                                    intent.putExtra("country",globalGoodsObjs.get(position).getCountryID());
                                    intent.putExtra("countryNames",globalGoodsObjs.get(position).getCountryName());
                                    intent.putExtra("isFrom","fromGlobalGoodsAtv");
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void getData() {
        if (NetworkUtils.isNetworkConnected(this)){
            globalGoods();
        }else{
            showToast("无网络链接");
        }
    }

    @Override
    protected void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("全球好货");
        lv_global_goods = (ListView) findViewById(R.id.lv_global_goods);
        lv_global_goods.setFocusable(false);
        rl_top_navigation = (RelativeLayout) findViewById(R.id.rl_top_navigation);
        rl_top_navigation.setOnClickListener(this);
    }

    @Override
    protected void refreshView() {

    }

    /**
     * 全球好货的网络请求
     */
    public void globalGoods() {
        Type t = new TypeToken<BaseModel<ArrayList<GlobalGoodsObj>>>() {
        }.getType();
        // The parameter map is empty, so the request sends no parameters of its own.
        BaseAsyncTask<ArrayList<GlobalGoodsObj>> task = new BaseAsyncTask(
                GlobalGoodsActivity.this, t, 11, false);
        HashMap<String, String> datas = new HashMap<>();
        task.execute(datas);
    }
}
