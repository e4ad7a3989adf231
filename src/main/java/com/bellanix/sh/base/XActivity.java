/*
 * Base screen that fixes the setup order in onCreate. full runs before the layout is set, views
 * are then bound with ButterKnife, the presenter is created, and then initView and initListener
 * run, so both can use the bound views and the presenter. The activity also runs its own network
 * calls, and onDestroy disposes them and detaches the presenter.
 */
package com.bellanix.sh.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class XActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mvpPresenter;
    protected Activity mActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before setContentView, so a subclass can change the window before the layout
        // exists; it does nothing by default.
        full();
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        mvpPresenter = createPresenter();
        initView();
        initListener();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract P createPresenter();

    public void full() {
    }

    public void initListener() {
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike BasePresenter, this creates a new service object on each call instead of caching one.
     */
    public ApiStores apiStores() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        // The presenter can be null, as when createPresenter returns null.
        if (mvpPresenter != null) mvpPresenter.detachView();
    }
}
