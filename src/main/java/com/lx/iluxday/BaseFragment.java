package com.lx.iluxday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lx.iluxday.necessary.App;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.CustomerObj;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;

/**
 * Base of the older tab fragments: inflates the layout given to the constructor, binds its views, then runs
 * getData(), findView(), refreshView() and operateView(). BaseAsyncTask reports to onSuccess,
 * onFail and onCancel.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity of the fragment last attached. */
    public static Context activity;

    private final int layoutId;
    private final DisplayImageOptions options;
    private View rootView;

    /**
     * @param defaultImageId image shown while and where displayImage cannot load, -1 for none
     */
    public BaseFragment(int layoutId, int defaultImageId) {
        this.layoutId = layoutId;
        options = BaseActivity.imageOptions(defaultImageId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getData();
        findView();
        refreshView();
        operateView();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void getData();

    protected abstract void findView();

    protected abstract void refreshView();

    /**
     * Runs last when the view is made.
     */
    public void operateView() {
    }

    public abstract void onSuccess(BaseModel resp);

    public void onFail(BaseModel resp) {
        showToast(resp.getDesc());
    }

    public void onCancel(BaseModel resp) {
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * data goes to the started screen as the "data" extra.
     */
    public void startActivity(Class<?> cls, Serializable data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void displayImage(ImageView imageView, String url) {
        BaseActivity.imageLoader(getActivity()).displayImage(url, imageView, options);
    }

    /* The signed-in user lives in App's store, shared with BaseAty. */

    public CustomerObj getUserData() {
        return App.readUserData();
    }
}
