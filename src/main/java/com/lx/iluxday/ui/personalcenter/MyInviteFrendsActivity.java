/*
 * Shows the signed-in customer's invited friends in a paged pull-to-refresh list. findView builds
 * listObjs and hands that same list to the adapter, so onSuccess only changes listObjs and then
 * notifies the adapter. findView must therefore run before any response arrives. A pull on the
 * header sets page to 1 and a pull on the footer raises it by one; inviteOrderDetails sends the
 * current page. onSuccess handles interface code 15: it replaces the list on page 1, appends on
 * later pages, and on an empty page moves page back so the next footer pull asks for it again.
 */
package com.lx.iluxday.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyFrendsAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.InviteCustomerInfoObj;
import com.lx.iluxday.obj.InviterCustomerListObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MyInviteFrendsActivity extends BaseInteractActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private ImageView iv_back;
    private TextView title;
    private PullToRefreshView pl_invite_frends;
    private ListView lv_my_frends;
    private int page = 1;
    private InviteCustomerInfoObj customerInfoObjs;
    private MyFrendsAdapter frendsAdapter;
    private ArrayList<InviterCustomerListObj> listObjs;

    public MyInviteFrendsActivity() {
        super(R.layout.act_my_invite_frends, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 15:
                if (res.getCode() == 0) {
                    // The response body was deserialized into InviteCustomerInfoObj by the
                    // TypeToken built in inviteOrderDetails.
                    customerInfoObjs = (InviteCustomerInfoObj) res.getData();
                    if (customerInfoObjs != null && customerInfoObjs.InviterCustomerList.size() > 0) {
                        // Page 1 comes from the first load or from a header pull, so the old rows
                        // are dropped and the list is replaced rather than extended. For example,
                        // pages 1 and 2 give 40 rows, and a header pull brings that back to the
                        // first 20.
                        if (page == 1)
                            listObjs.clear();
                        listObjs.addAll(customerInfoObjs.getInviterCustomerList());
                        frendsAdapter.notifyDataSetChanged();
                    } else {
                        // No more results: undo the page advance
                        if (page != 1) {
                            // Example: page 3 comes back empty, so page drops to 2 and the next
                            // footer pull asks for page 3 again instead of page 4.
                            page -= 1;
                        } else {
                            // An empty first page empties the list, so friends shown before a
                            // header refresh do not stay on screen.
                            listObjs.clear();
                        }
                    }
                    frendsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void getData() {
        if(NetworkUtils.isNetworkConnected(this))
            inviteOrderDetails();
        else showToast("无网络链接");
    }

    @Override
    protected void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("好友明细");
        pl_invite_frends = (PullToRefreshView) findViewById(R.id.pl_invite_frends);
        pl_invite_frends.setOnHeaderRefreshListener(this);
        pl_invite_frends.setOnFooterRefreshListener(this);
        lv_my_frends = (ListView) findViewById(R.id.lv_my_frends);
        listObjs = new ArrayList<>();
        frendsAdapter = new MyFrendsAdapter(this, listObjs);
        lv_my_frends.setAdapter(frendsAdapter);
        frendsAdapter.notifyDataSetChanged();
    }

    private void inviteOrderDetails() {
        Type type = new TypeToken<BaseModel<InviteCustomerInfoObj>>() {
        }.getType();
        // Code 15 is the interface code that onSuccess switches on to recognise this response.
        BaseAsyncTask<InviteCustomerInfoObj> task = new BaseAsyncTask<InviteCustomerInfoObj>(this, type, 15, true);
        HashMap<String, String> datas = new HashMap<>();
        datas.put("CustomerID", getUserData().getCustomerID());
        // The server receives page as a string and counts pages from 1, with 20 rows per page.
        datas.put("pageNumber", page + "");
        datas.put("pageSize", "20");
        task.execute(datas);
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if(NetworkUtils.isNetworkConnected(this)) {
            // The page is advanced before the request is sent. onSuccess undoes this if the page
            // turns out empty.
            page++;
            inviteOrderDetails();
        }else showToast("无网络链接");
        // The footer indicator is closed as soon as the request is started, not when the response
        // arrives.
        pl_invite_frends.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if(NetworkUtils.isNetworkConnected(this)){
            // Resetting to page 1 makes onSuccess clear the list before it adds the fresh rows.
            page = 1;
            inviteOrderDetails();
        }else showToast("无网络链接");
        pl_invite_frends.onHeaderRefreshComplete();
    }

}
