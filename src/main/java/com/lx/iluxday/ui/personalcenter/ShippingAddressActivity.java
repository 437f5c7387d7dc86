/*
 * Shows the signed-in customer's shipping addresses in a paged pull-to-refresh list, and lets the
 * user edit, delete, set a default or pick an address to return to the caller. Every server call
 * goes through BaseAsyncTask with an interface code: 33 lists addresses, 35 sets the default and
 * 51 deletes. The replies come back to onSuccess or onFail, which switch on that code. PageNumber
 * is shared state: a footer pull raises it, while header pulls, "address" broadcasts and
 * successful edits reset it to 1. skulist accumulates the raw pages, and activityObj is rebuilt
 * from skulist on each reply to feed a fresh adapter. addressList holds the address handed back
 * through setResult when the screen closes.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyAddressAdapter;
import com.lx.iluxday.adapter.OnCustomListener;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.ShipAddressList;
import com.lx.iluxday.obj.ShipAddressListItem;
import com.lx.iluxday.obj.ShipAddressListObj;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.sildeview.ListViewCompatAddress;
import com.lx.iluxday.ui.shoppingcar.OrderAffirmActivity;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ShippingAddressActivity extends BaseInteractActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private ListViewCompatAddress lv_myaddress;//收货地址listview实例
    private TextView tv_newaddress;//新建收货地址
    private LinearLayout ll_add_address;
    private ArrayList<ShipAddressList> skulist;//收货地址实例对象
    /**
     * 1-based page number sent as "pageNumber"; each page asks for 10 addresses.
     */
    private int PageNumber = 1;//请求加载更多
    private ShipAddressListObj obj;//获取数据对象
    private MyAddressAdapter addressAdapter;//收货地址适配器
    /**
     * ContactorID of the address whose delete or set-default request was last sent.
     */
    private String addressid = "";//记录选中的唯一码
    private ImageView icon_back;//返回按钮
    private TextView tv_title;//标题
    private TextView tv_addnewaddress;//没有收货地址的新建收货地址
    /**
     * Address returned to the caller on exit. Each list reply resets it to an empty
     * ShipAddressList and then sets it to the default entry if there is one; a row or set-default
     * tap replaces it.
     */
    private ShipAddressList addressList = new ShipAddressList();//记录点击地址
    /**
     * Position of the row being deleted, -1 until a delete is tapped; a successful code-51 reply
     * removes this same position from both lists.
     */
    private int index = -1;//记录点击删除位置
    public PullToRefreshView pl_listview;//刷新控件
    /**
     * Adapter copy of skulist, built item by item in the same order, so one adapter position
     * indexes both lists.
     */
    private ArrayList<ShipAddressListItem> activityObj;
    private View view;
    /**
     * Taken from the "type" extra and null when that extra is absent; the back key and row taps
     * branch on it.
     */
    private String type = "";//判断是跨境还是非跨境 "跨境" "非跨境" 默认为""
    /**
     * Index in skulist of the entry whose IsDefault is "1", or -1 when none has it.
     */
    private int index_isdefault = -1;//记录默认收货地址位置
    private TextView tv_content;//信息
    private Toolbar toolbar_v7;//toolbar

    public ShippingAddressActivity() {
        super(R.layout.shipping_address, false);
    }

    @Override
    public void onSuccess(BaseModel res) {

        // Dispatches on the interface code that the task was created with, not on the reply's
        // success code.
        switch (res.getInfCode()) {
            case 33://获取收货地址列表
                obj = (ShipAddressListObj) res.getData();
                if (obj != null) {
                    // Rebuilt empty on every list reply and then refilled from the whole of
                    // skulist below.
                    activityObj = new ArrayList<ShipAddressListItem>();

                    //记录更多数据
                    if (null != obj && obj.getShipAddressList() != null && obj.getShipAddressList().size() > 0) {
                        // Page 1 replaces the list and later pages append to it; for example, page
                        // 1 with 10 addresses followed by page 2 with 3 leaves 13 in skulist.
                        if (PageNumber == 1) {
                            skulist.clear();
                            activityObj.clear();
                        }
                        skulist.addAll(obj.getShipAddressList());

                    } else {
                        // An empty later page steps PageNumber back, so the next footer pull asks
                        // for the same page again; for example, an empty page 2 puts it back at 1,
                        // and the next pull returns to 2.
                        if (PageNumber != 1) {
                            PageNumber--;
                        } else {
                            skulist.clear();
                        }
                    }


                    // The empty-state prompt shows only when the list field is null; an empty but
                    // non-null list keeps the list view visible.
                    if (obj.getShipAddressList() == null) {
                        skulist.clear();
                        tv_addnewaddress.setVisibility(View.VISIBLE);
                        pl_listview.setVisibility(View.GONE);
                    } else {
                        tv_addnewaddress.setVisibility(View.GONE);
                        pl_listview.setVisibility(View.VISIBLE);
                    }

                    // Cleared before the rebuild, so a selection made before this reload is
                    // dropped unless it is the default.
                    addressList = new ShipAddressList();
                    if (skulist.size() > 0) {
                        index_isdefault = -1;
                        for (int i = 0; i < skulist.size(); i++) {
                            ShipAddressListItem Items = new ShipAddressListItem();
                            Items.Address = skulist.get(i).getAddress();
                            Items.CityID = skulist.get(i).getCityID();
                            Items.CityName = skulist.get(i).getCityName();
                            Items.CityZoneID = skulist.get(i).getCityZoneID();
                            Items.CityZoneName = skulist.get(i).getCityZoneName();
                            Items.ContactorID = skulist.get(i).getContactorID();
                            Items.IsDefault = skulist.get(i).getIsDefault();
                            Items.Mobile = skulist.get(i).getMobile();
                            Items.ProvinceID = skulist.get(i).getProvinceID();
                            Items.ProvinceName = skulist.get(i).getProvinceName();
                            Items.Telephone3 = skulist.get(i).getTelephone3();
                            Items.TrueName = skulist.get(i).getTrueName();
                            Items.Zip = skulist.get(i).getZip();
                            // "1" marks the default; if several entries carry it, the last one
                            // wins.
                            if(skulist.get(i).getIsDefault().equals("1")){
                                index_isdefault = i;
                            }
                            activityObj.add(Items);
                        }
                        // With no default in the list, addressList stays the empty ShipAddressList
                        // set above.
                        if(index_isdefault!=-1){
                        addressList = skulist.get(index_isdefault);
                        }
                    }
                    // A new adapter is made on every reply; the footer view added in findView
                    // stays on the ListView.
                    addressAdapter = new MyAddressAdapter(this, activityObj);
                    lv_myaddress.setAdapter(addressAdapter);
                    addressAdapter.notifyDataSetChanged();
                    //处理收货地址实例中的点击事件
                    addressAdapter.setOnCustomListener(new OnCustomListener() {
                        @Override
                        public void onCustomerListener(View v, int position) {
                            switch (v.getId()) {
                                case R.id.ll_modified://点击编辑
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // Opens the edit screen with the row's ContactorID as
                                    // "address_id".
                                    map.put("address_id", activityObj.get(position).ContactorID);
                                    startActivity(NewReceivingAdrressActivity.class, map);
                                    break;
                                case R.id.holders://点击删除
                                    // Both id and position are stored so that the code-51 reply
                                    // can remove the right row.
                                    addressid = skulist.get(position).getContactorID();
                                    index = position;
                                    if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                                        DeleteShippingAddress(addressid);//删除收货地址
                                    } else {
                                        showToast("无网络链接");
                                    }

                                    break;
                                case R.id.tv_defaults://点击设为默认地址
                                    // An address already marked "1" is not sent to the server
                                    // again.
                                    if (skulist.get(position).getIsDefault().equals("1")) {//判断是否已经是默认地址
                                        showToast("已经设置为默认地址了");
                                    } else {//未设为默认地址
                                        addressid = skulist.get(position).getContactorID();
                                        // Stored before the request, so the new default is what
                                        // gets returned if the user leaves.
                                        addressList = skulist.get(position);//记录点击的地址对象
                                        if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                                            SetDefaultShippingAddress(addressid);
                                        } else {
                                            showToast("无网络链接");
                                        }

                                    }
                                    break;
                                // Tapping a row returns that address with result code 1 and closes
                                // the screen, but only when a "type" extra was supplied.
                                case R.id.show_details://点击一整条
                                    if (type != null) {
                                        addressList = skulist.get(position);
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("address", skulist.get(position));
                                        intent1.setClass(ShippingAddressActivity.this, OrderAffirmActivity.class);
                                        setResult(1, intent1);
                                        finish();
                                    }
                            }
                        }
                    });


                }
                break;
            case 35://设置默认收货地址
                // Only code 0 counts as success; the list is then reloaded from page 1 so that the
                // default flags match the server.
                if (res.getCode() == 0) {
                    Toast.makeText(ShippingAddressActivity.this, res.getDesc(), Toast.LENGTH_LONG).show();

                    if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                        PageNumber = 1;
                        getMyAddress();
                    } else {
                        showToast("无网络链接");
                    }
                }
                break;
            case 51://删除收货地址
                if (res.getCode() == 0) {
                    Toast.makeText(ShippingAddressActivity.this, res.getDesc(), Toast.LENGTH_LONG).show();
                    // The row is removed locally at once, and page 1 is then fetched again to
                    // resync with the server.
                    if (index != -1) {
                        activityObj.remove(index);
                        skulist.remove(index);
                        addressAdapter.notifyDataSetChanged();
                        if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                            PageNumber = 1;
                            getMyAddress();
                        } else {
                            showToast("无网络链接");
                        }

                    }
                }
                break;

        }
    }

    @Override
    public void onFail(BaseModel res) {


        // A failed later list page steps PageNumber back, and a failed first page shows the
        // empty-state prompt. A failed set-default still reloads the list. A failed delete (51)
        // has no case here.
        switch (res.getInfCode()) {
            case 33://获取收货地址列表
                Toast.makeText(ShippingAddressActivity.this, res.getDesc(), Toast.LENGTH_LONG).show();

                if (PageNumber != 1) {
                    PageNumber--;
                } else {
                    tv_addnewaddress.setVisibility(View.VISIBLE);
                    pl_listview.setVisibility(View.GONE);
                }

                break;
            case 35://设置默认收货地址
                if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                    PageNumber = 1;
                    getMyAddress();
                } else {
                    showToast("无网络链接");
                }
                Toast.makeText(ShippingAddressActivity.this, res.getDesc(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void getData() {
        // Paired with unregisterReceiver in onDestroy.
        registerBoradcastReceiver();//注册广播
        // Null when the launching intent carries no "type" extra.
        type = (String) getIntent().getSerializableExtra("type");
        if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
            getMyAddress();
        } else {
            showToast("无网络链接");
        }
    }

    /**
     * 获取收货地址列表
     */
    private void getMyAddress() {
        // The anonymous TypeToken subclass keeps the generic type, so the reply is parsed as
        // BaseModel<ShipAddressListObj>.
        Type t = new TypeToken<BaseModel<ShipAddressListObj>>() {
        }.getType();
        // 33 is the code that comes back through res.getInfCode() in onSuccess and onFail.
        BaseAsyncTask<ShipAddressListObj> task = new BaseAsyncTask<ShipAddressListObj>(this, t, 33, false);
        HashMap<String, String> datas = new HashMap<String, String>();
        // getUserData() must return a logged-in user, since its CustomerID is read with no null
        // check.
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("pageNumber", PageNumber + "");
        datas.put("pageSize", "10");
        task.execute(datas);
    }

    @Override
    protected void findView() {
        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);

        toolbar_v7.setOnClickListener(this);
        findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.navbar_title);
        tv_title.setText("收货地址");

        lv_myaddress = (ListViewCompatAddress) findViewById(R.id.lv_myaddress);

        tv_addnewaddress = (TextView) findViewById(R.id.tv_addnewaddress);
        tv_addnewaddress.setOnClickListener(this);

        pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
        pl_listview.setOnFooterRefreshListener(this);

        pl_listview.setOnHeaderRefreshListener(this);

        // The footer holds the add-address links and is inflated with no parent so that it can be
        // added to the ListView.
        view = LayoutInflater.from(this).inflate(R.layout.address_list_foot, null);

        tv_newaddress = (TextView) view.findViewById(R.id.tv_newaddress);
        ll_add_address = (LinearLayout) view.findViewById(R.id.ll_add_address);
        ll_add_address.setOnClickListener(this);

        tv_newaddress.setOnClickListener(this);


        // Added once here; each later setAdapter call keeps it.
        lv_myaddress.addFooterView(view);

        // Created here; list replies clear or append to it.
        skulist = new ArrayList<ShipAddressList>();
    }


    /**
     * 设置默认收货地址
     */
    private void SetDefaultShippingAddress(String id) {
        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType();
        // 35 routes the reply to the set-default branches.
        BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 35, false);
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("shippingAddressID", id);
        task.execute(datas);
    }


    /**
     * 删除录收货地址
     */
    private void DeleteShippingAddress(String id) {
        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType();
        // 51 routes the reply to the delete branch in onSuccess.
        BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 51, false);
        HashMap<String, String> datas = new HashMap<String, String>();
        datas.put("CustomerID", getUserData().getCustomerID());
        datas.put("shippingAddressID", id);
        task.execute(datas);
    }

    @Override
    protected void refreshView() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With no "type" extra, the screen closes without setting any result.
            if (type == null) {
                finish();
                return true;
            }
            // "非跨境" returns addressList with result code 0, and "跨境" returns it with result code
            // 1.
            if (type.equals("非跨境")) {
                Intent intent1 = new Intent();
                intent1.putExtra("address", addressList);
                setResult(0, intent1);
                finish();
                return true;
            }
            if (type.equals("跨境")) {
                Intent intent1 = new Intent();
                intent1.putExtra("address", addressList);
                setResult(1, intent1);
                finish();
                return true;
            }
        }

        // Any other key, or a type value matching neither string, returns false without finishing.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_address:
                //条转新建收货地址
                startActivity(NewReceivingAdrressActivity.class);
                break;
            case R.id.tv_newaddress:
                //条转新建收货地址
                startActivity(NewReceivingAdrressActivity.class);
                break;
            case R.id.img_btn_arrow_left:
                Intent intent2 = new Intent();
                // The toolbar arrow always uses result code 1, whatever the type.
                if (addressList != null) {
                    intent2.putExtra("address", addressList);
                    setResult(1, intent2);
                    finish();
                }
                break;
            case R.id.tv_addnewaddress:
                //条转新建收货地址
                startActivity(NewReceivingAdrressActivity.class);
                break;
        }
    }


    //注册一个广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("address");
        //注册广播
        registerReceiver(numbermBroadcastReceiver, myIntentFilter);
    }

    //收到地址变更广播后重新加载列表
    private BroadcastReceiver numbermBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers only "address", so this branch matches every delivery to this
            // receiver; it reloads page 1.
            if (action.equals("address")) {
                if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
                    PageNumber = 1;
                    getMyAddress();
                } else {
                    showToast("无网络链接");
                }
            }
        }
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
            // Raised before the request; onSuccess or onFail step it back if the page comes back
            // empty or fails.
            PageNumber++;
            getMyAddress();
        } else {
            showToast("无网络链接");
        }
        // 加载完后调用该方法
        pl_listview.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (NetworkUtils.isNetworkConnected(ShippingAddressActivity.this)) {
            // A header pull always reloads from page 1, which replaces skulist on success.
            PageNumber = 1;
            getMyAddress();
        } else {
            showToast("无网络链接");
        }
        // 加载完后调用该方法
        pl_listview.onHeaderRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in getData.
        unregisterReceiver(numbermBroadcastReceiver);
    }
}
