/*
 * Base for presenters that hold a view and make network calls. apiStores builds the Retrofit
 * service on first use and caches it. addSubscription runs an observable on the IO scheduler,
 * delivers results on the main thread and tracks the observer, so detachView can dispose every
 * pending call and drop the view.
 */
package com.bellanix.sh.base;

import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> {
    protected V mvpView;
    private ApiStores apiStores;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    public ApiStores apiStores() {
        if (apiStores == null) {
            apiStores = ApiClient.retrofit().create(ApiStores.class);
        }
        return apiStores;
    }

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The observer is added before subscribing, so every call started here is disposed by
        // detachView.
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void detachView() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mvpView = null;
    }
}
