/*
 * Base fragment whose setup runs once its view exists. onCreateView inflates the layout and binds
 * it with ButterKnife. onViewCreated then creates the presenter and calls attachView, initView and
 * initListener in that order. onDestroyView unbinds the views and detaches the presenter, so a
 * recreated view goes through the same steps again.
 */
package com.bellanix.sh.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context to Activity, so a host that is not an Activity throws here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view, since onDestroyView detaches the previous one.
        mPresenter = createPresenter();
        attachView();
        initView();
        initListener();
    }

    protected abstract int getContentViewId();

    protected abstract void attachView();

    protected abstract P createPresenter();

    public void initView() {
    }

    public void initListener() {
    }

    public void toClass(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPresenter != null) mPresenter.detachView();
    }
}
