/*
 * Shows a message list inside a pull-to-refresh container, where each row can be slid open
 * sideways. findView wires the refresh listeners, seeds listobj with a single placeholder item and
 * attaches SlideAdapter, which wraps each inflated row in a SlideView. The adapter's slide
 * listener and mLastSlideViewWithStatusOn together keep at most one row open: opening a row
 * collapses the one opened before. Both refresh callbacks end the gesture immediately, so pulling
 * never changes the list.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.OnCustomListener;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.MessageItem;
import com.lx.iluxday.sildeview.ListViewCompat;
import com.lx.iluxday.sildeview.SlideView;
import com.lx.iluxday.widget.PullToRefreshView;

import java.util.ArrayList;

public class MessageActivity extends BaseInteractActivity implements View
        .OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private TextView title;
    private ImageView iv_back;
    private PullToRefreshView pl_message;
    /**
     * Backing list read directly by the adapter by position; after changing it,
     * notifyDataSetChanged must be called for the list to redraw.
     */
    private ArrayList<MessageItem> listobj = new ArrayList<MessageItem>();
    private LayoutInflater inflater;
    private SlideAdapter adapter;
    private ListViewCompat lv_message;
    /**
     * The row most recently slid open, used to collapse it when another row opens.
     */
    private SlideView mLastSlideViewWithStatusOn;

    public MessageActivity() {
        super(R.layout.act_message, false);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("消息");
        pl_message = (PullToRefreshView) findViewById(R.id.pl_message);
        pl_message.setOnHeaderRefreshListener(this);
        pl_message.setOnFooterRefreshListener(this);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every field of this item holds the same placeholder literal, so the list shows exactly
        // one row.
        MessageItem messageItem = new MessageItem();
        messageItem.type = "dff";
        messageItem.time = "dff";
        messageItem.msg = "dff";
        messageItem.id = "dff";
        messageItem.isRead = "dff";
        listobj.add(messageItem);

        lv_message = (ListViewCompat) findViewById(R.id.lv_message);
        adapter = new SlideAdapter();
        lv_message.setAdapter(adapter);

    }

    @Override
    protected void refreshView() {

    }

    private class SlideAdapter extends BaseAdapter {
        public OnCustomListener listener;

        @Override
        public int getCount() {
            return listobj.size();
        }

        @Override
        public Object getItem(int position) {
            return listobj.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an item's id changes when items before it are added or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Views handed back for reuse are ones this method returned, so they are SlideViews
            // and the cast holds.
            SlideView slideView = (SlideView) view;
            if (slideView == null) {
                View itemView = inflater.inflate(R.layout.lv_message_item, null);
                slideView = new SlideView(MessageActivity.this);
                slideView.setContentView(itemView);
                ViewHolder holder = new ViewHolder();
                holder.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                holder.tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
                holder.iv_message = (ImageView) itemView.findViewById(R.id.iv_message);
                slideView.setOnSlideListener(new SlideView.OnSlideListener() {
                    @Override
                    public void onSlide(View view, int status) {
                        // Any slide event from a different row collapses the remembered row, so
                        // two rows are not left open together.
                        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
                            mLastSlideViewWithStatusOn.shrink();
                        }
                        // 2: the item has been slid open
                        if (status == 2) {
                            // Remember this row so the next slide on another row collapses it.
                            mLastSlideViewWithStatusOn = (SlideView) view;
                        }

                    }
                });
                slideView.setTag(holder);
            } else {
                ViewHolder holder = (ViewHolder) slideView.getTag();
            }
            MessageItem data = listobj.get(position);
            // Records which row view currently shows this item, then collapses it so a recycled
            // row never appears already open.
            data.slideView = slideView;
            data.slideView.shrink();

            return slideView;
        }

        public void setOnCustomListener(OnCustomListener listener) {
            this.listener = listener;
        }

        class ViewHolder {
            public TextView tv_content, tv_message_time;
            public RelativeLayout deleteHolder;
            public ImageView iv_message;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(BaseModel res) {
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Completes at once without loading more, so the footer spinner stops and listobj stays as
        // it is.
        pl_message.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same for the header: the pull ends immediately with no reload.
        pl_message.onHeaderRefreshComplete();
    }
}
