/*
 * Shows the customer's coupons under three tabs, ll_nouser, ll_user and ll_overdue. Selecting a
 * tab sends type "0", "1" or "2", and the list is paged with pull-to-refresh, 10 per page.
 * getFavorableList sends the current type and page with interface code 58. activation sends the
 * typed code with interface code 98. onSuccess fills youhuilist, which is the list the adapter
 * also holds, then tells the adapter which tab is selected and switches between the list and the
 * empty view through setViewVisable. Tab switches, header pulls and a successful activation all
 * reset page to 1 before reloading, and a footer pull raises it.
 */
package com.lx.iluxday.ui.personalcenter;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyFavorableListAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.MyFavorableObj;
import com.lx.iluxday.obj.MyYouhuiListObj;
import com.lx.iluxday.obj.YouHuiObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MyYouHuiCouponsActivity extends BaseInteractActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private Toolbar toolbar_v7;
    private LinearLayout ll_nouser, ll_user, ll_overdue;
    private ImageView iv_back;
    private ListView listview;
    private View headerDividerView;
    private TextView title;
    private MyFavorableListAdapter favorableListAdapter;
    ArrayList<MyFavorableObj> favorableList;
    /**
     * Together with favorableList, this is not read anywhere in this class; the adapter is given
     * youhuilist.
     */
    private ArrayList<MyFavorableObj> list = new ArrayList<>();
    private RelativeLayout noDataView;
    private TextView noDataTextView;
    private YouHuiObj youHuiObj;
    private ArrayList<MyYouhuiListObj> youhuilist;
    private EditText et_input_code;
    private TextView tv_actvcation;

    int page = 1;
    PullToRefreshView pl_RefreshView;
    /**
     * Holds the coupon category sent as "Type". Only "0", "1" or "2" are ever assigned, so
     * Integer.valueOf(type) in onSuccess and onFail always parses.
     */
    private String type = "0";


    public MyYouHuiCouponsActivity() {
        super(R.layout.act_my_youhui, false);
    }

    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 58:
                if (res.getCode() == 0) {
                    youHuiObj = (YouHuiObj) res.getData();
                    if (youHuiObj != null && youHuiObj.getCouponList().size() > 0) {
                        // Page 1 means a tab switch, a header pull or a reload after activation,
                        // so the earlier rows are replaced, not appended to.
                        if (page == 1)
                            youhuilist.clear();
                        youhuilist.addAll(youHuiObj.getCouponList());
                        favorableListAdapter.notifyDataSetChanged();
                    }else {
                        // No more results: undo the page advance
                        if( page != 1){
                            // Example: an empty page 4 sets page back to 3, so the next footer
                            // pull asks for page 4 again.
                            page--;
                        } else youhuilist.clear();
                    }

                    favorableListAdapter.notifyDataSetChanged();
                    // Tell the adapter which tab is showing
                    if (ll_nouser.isSelected())
                        favorableListAdapter.setSelectedIndex(0);
                    else if (ll_user.isSelected())
                        favorableListAdapter.setSelectedIndex(1);
                    else if (ll_overdue.isSelected())
                        favorableListAdapter.setSelectedIndex(2);
                    // Invalidating, not just notifying, makes the ListView rebuild its rows so the
                    // adapter's new selected index takes effect.
                    favorableListAdapter.notifyDataSetInvalidated();
                    // The adapter's count decides whether the list or the no-data view is shown.
                    // The tab's type picks which empty message is used.
                    setViewVisable(favorableListAdapter.getCount(), Integer.valueOf(type));
                }
                break;
            case 98:
                // The reload asks for page 1 of tab 0, type "0".
                showToast("激活成功");
                // Clearing the field stops the same code from being sent again by a second tap.
                et_input_code.setText("");
                // This also sets page to 1, which is why the reload below replaces the list rather
                // than appending to it.
                titleIsSelected(0);
                type = "0";
                if(NetworkUtils.isNetworkConnected(this)) getFavorableList();
                else showToast("网络未连接");
                break;
        }
    }

    @Override
    public void onFail(BaseModel res) {
        super.onFail(res);
        // Only a failed list request with an advanced page is rolled back. For example, a failure
        // on page 3 leaves page at 2. A failed activation, code 98, changes nothing here.
        if (res.getInfCode() == 58 && page != 1) page--;
        favorableListAdapter.notifyDataSetChanged();
        setViewVisable(favorableListAdapter.getCount(), Integer.valueOf(type));
    }

    @Override
    protected void getData() {
        if(NetworkUtils.isNetworkConnected(this))
            getFavorableList();
        else showToast("网络未连接");

    }

    /**
     * Marks exactly one tab as selected and resets page to 1 for cases 0 to 2; any other value
     * changes nothing. onSuccess later reads these selected states to set the adapter's index.
     */
    private void titleIsSelected(int i) {
        switch (i) {
            case 0:
                page = 1;
                ll_nouser.setSelected(true);
                ll_user.setSelected(false);
                ll_overdue.setSelected(false);
                break;
            case 1:
                page = 1;
                ll_nouser.setSelected(false);
                ll_user.setSelected(true);
                ll_overdue.setSelected(false);
                break;
            case 2:
               page = 1;
                ll_nouser.setSelected(false);
                ll_user.setSelected(false);
                ll_overdue.setSelected(true);
                break;
        }
    }

    @Override
    protected void findView() {
        title = (TextView) findViewById(R.id.navbar_title);
        title.setText("我的优惠券");
        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);
        toolbar_v7.setOnClickListener(this);
        findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);

        listview = (ListView) findViewById(R.id.lv_youhuilist);
        pl_RefreshView = (PullToRefreshView) findViewById(R.id.pl_listview);
        pl_RefreshView.setOnHeaderRefreshListener(this);
        pl_RefreshView.setOnFooterRefreshListener(this);
        MyFavorableObj myFavorableObj = new MyFavorableObj();
        ll_nouser = (LinearLayout) findViewById(R.id.ll_nouser);
        ll_nouser.setOnClickListener(this);
        ll_user = (LinearLayout) findViewById(R.id.ll_user);
        ll_user.setOnClickListener(this);
        ll_overdue = (LinearLayout) findViewById(R.id.ll_overdue);
        ll_overdue.setOnClickListener(this);
        // Tab 0 starts selected, which matches the initial type "0", so the first getData loads
        // the unused-coupon category.
        titleIsSelected(0);

        youhuilist = new ArrayList<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Passing the ListView as parent with attachToRoot false gives the header the list's
        // layout params without attaching it. Adding the header before setAdapter is required on
        // older Android releases.
        headerDividerView = layoutInflater.inflate(R.layout.coupon_header, listview, false);
        listview.addHeaderView(headerDividerView);
        // The adapter keeps this same youhuilist instance, so onSuccess only mutates it and
        // notifies.
        favorableListAdapter = new MyFavorableListAdapter(this, youhuilist);
        listview.setAdapter(favorableListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        noDataView = (RelativeLayout) findViewById(R.id.no_data_view);
        noDataTextView = (TextView) findViewById(R.id.no_data);
        et_input_code = (EditText) findViewById(R.id.et_activation_code);

        tv_actvcation = (TextView) findViewById(R.id.tv_actvcation);
        tv_actvcation.setOnClickListener(this);
    }

    @Override
    protected void refreshView() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_nouser:
                titleIsSelected(0);
                type = "0";
                if(NetworkUtils.isNetworkConnected(this)){
                    // The previous tab's coupons are dropped before the new request. page is
                    // already 1 from titleIsSelected.
                    youhuilist.clear();
                    getFavorableList();
                }else showToast("网络未连接");
                break;
            case R.id.ll_user:
                titleIsSelected(1);
                type = "1";
                if(NetworkUtils.isNetworkConnected(this)){
                    youhuilist.clear();
                    getFavorableList();
                }else showToast("网络未连接");
                break;
            case R.id.ll_overdue:
                titleIsSelected(2);
                type = "2";
                if(NetworkUtils.isNetworkConnected(this)){
                    youhuilist.clear();
                    getFavorableList();
                }else showToast("网络未连接");
                break;
            case R.id.tv_actvcation:
                // Whitespace-only input counts as empty here, but activation sends the text
                // untrimmed.
                if(TextUtils.isEmpty(et_input_code.getText().toString().trim())){
                    showToast("请输入有效的优惠卷码");
                    return;
                }
                // Tab 0 is selected after a successful activation, case 98, before its reload.
                if(NetworkUtils.isNetworkConnected(this))
                    activation();
                else showToast("网络未连接");
                break;
            case R.id.img_btn_arrow_left:
                finish();
                break;
        }
    }

    /**
     * With size 0 the pull-to-refresh view is removed from the layout entirely (GONE) and the
     * no-data view takes its place. type values outside 0 to 2 leave the current message
     * unchanged.
     */
    public void setViewVisable(int size, int type) {
        if (size == 0) {
            noDataView.setVisibility(View.VISIBLE);
            pl_RefreshView.setVisibility(View.GONE);
        } else {
            pl_RefreshView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }

        switch (type) {
            case 0:
                noDataTextView.setText("您没有可使用的优惠券");
                break;
            case 1:
                noDataTextView.setText("您没有已使用的优惠券");
                break;
            case 2:
                noDataTextView.setText("您没有已过期的优惠卷");
                break;
        }
    }

    private void activation(){
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();
        // Code 98 routes the response to the activation branch of onSuccess. The payload is parsed
        // as BaseModel<String>.
        BaseAsyncTask<String> task = new BaseAsyncTask<String>(this, type, 98, false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("CouponCode",et_input_code.getText().toString());
        task.execute(datas);
    }
    private void getFavorableList() {
        Type t = new TypeToken<BaseModel<YouHuiObj>>() {
        }.getType();
        // Code 58 routes the response to the list branch in onSuccess and to the page rollback in
        // onFail.
        BaseAsyncTask<YouHuiObj> task = new BaseAsyncTask<YouHuiObj>(this, t, 58, false);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("Type", type);
        datas.put("pageNumber", page + "");
        datas.put("pageSize", "10");
        task.execute(datas);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if(NetworkUtils.isNetworkConnected(this)) {
            // page = 1 makes onSuccess clear youhuilist before adding the fresh first page.
            page = 1;
            getFavorableList();
        }else showToast("网络未连接");

        pl_RefreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if(NetworkUtils.isNetworkConnected(this)) {
            // The page is raised before sending. onSuccess on an empty page or onFail on an error
            // lowers it again.
            page++;
            getFavorableList();
        }else showToast("网络未连接");
        // The indicator closes immediately after the request is queued, not after the response
        // arrives.
        pl_RefreshView.onFooterRefreshComplete();
    }
}
