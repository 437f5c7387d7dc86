package com.lx.iluxday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.CustomerObj;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Base of the older screens: the layout given to the constructor, under the comm_title bar unless
 * isTitleShow is false; onCreate then runs getData(), findView() and refreshView() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final int layoutId;
    private final boolean isTitleShow;

    /** Money format with two decimals, e.g. 12.5 gives "12.50". */
    public DecimalFormat df = new DecimalFormat("0.00");

    /** Views of the title bar; null when it is not shown. */
    protected TextView tv_title;
    protected ImageView iv_left;
    protected TextView tv_right;

    public BaseActivity(int layoutId) {
        this(layoutId, true);
    }

    public BaseActivity(int layoutId, boolean isTitleShow) {
        this.layoutId = layoutId;
        this.isTitleShow = isTitleShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTitleShow) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(getLayoutInflater().inflate(R.layout.comm_title, root, false));
            root.addView(getLayoutInflater().inflate(layoutId, root, false),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            tv_title = (TextView) findViewById(R.id.tv_title);
            iv_left = (ImageView) findViewById(R.id.iv_left);
            iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setContentView(layoutId);
        }
        // getData comes first: several findView implementations read what it took from the intent.
        getData();
        findView();
        refreshView();
    }

    protected abstract void getData();

    protected abstract void findView();

    protected abstract void refreshView();

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * data goes to the started screen as the "data" extra.
     */
    public void startActivity(Class<?> cls, Serializable data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void displayImage(ImageView imageView, String url) {
        imageLoader(this).displayImage(url, imageView, imageOptions(-1));
    }

    /**
     * Cached image options; defaultImageId is shown while and where an image cannot load, -1 for none.
     */
    public static DisplayImageOptions imageOptions(int defaultImageId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (defaultImageId != -1) {
            builder.showImageOnLoading(defaultImageId).showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId);
        }
        return builder.build();
    }

    /**
     * The shared image loader, set up on first use.
     */
    public static ImageLoader imageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /* The signed-in user and the cart TempID live in App's store, shared with BaseAty. */

    public CustomerObj getUserData() {
        return App.readUserData();
    }

    public AddShoppingCarStatusObj getTempID() {
        return App.readTempID();
    }

    public void setTempID(AddShoppingCarStatusObj obj) {
        App.saveTempID(obj);
    }

    /**
     * Asks the "my" page to reload (same broadcast as BaseAty.notiyRefreshMy).
     */
    public void notiyRefreshMy() {
        sendBroadcast(new Intent(Contants.MY_REFRESH_BORADCAST));
    }
}
