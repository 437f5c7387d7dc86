/*
 * Base fragment that inflates the layout named by its class's AtyFragInject annotation, binds
 * views with ButterKnife, and then calls operateView once the host activity is created. Subclasses
 * override operateView for setup and use the helpers for toasts, animated navigation and reading
 * or saving user and cart data through App.
 */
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
        // Reads the annotation from the runtime subclass, so every subclass must be annotated;
        // viewId selects the layout.
        AtyFragInject inject = getClass().getAnnotation(AtyFragInject.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(inject.viewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 宿主界面创建完成（控件已绑定）后调用 operateView()；布局里的 fragment 也要等宿主绑定好
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Called right after startActivity so the slide transition applies to that launch.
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
