package com.lx.iluxday.necessary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.CustomerObj;

/**
 * 基本Fragment：按 @AtyFragInject 加载布局、绑定控件，然后调用 operateView()
 */
public class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AtyFragInject inject = getClass().getAnnotation(AtyFragInject.class);
        View view = inflater.inflate(inject.viewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * getView() 已可用时调用 operateView()
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        operateView();
    }

    /**
     * 控件绑定之后，初始化界面
     */
    public void operateView() {
    }

    public void showToast(String msg) {
        android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public CustomerObj getUserData() {
        return App.readUserData();
    }

    public AddShoppingCarStatusObj getTempID() {
        return App.readTempID();
    }

    public void setTempID(AddShoppingCarStatusObj obj) {
        App.saveTempID(obj);
    }
}
