/*
 * Turns an RxJava observer into success and failure callbacks: each item goes to onSuccess, and an
 * error becomes one user-facing message for onFailure.
 */
package com.bellanix.sh.http;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public void onFinish() {
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // An HTTP error shows its status code, an I/O error a network message, and anything else
        // the exception's own message.
        if (e instanceof HttpException) {
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            msg = "网络连接失败,请稍后重试";
        } else {
            msg = "数据错误:" + e.getMessage();
        }
        onFailure(msg);
        // onFinish runs after both failure and completion, so cleanup placed there runs either
        // way.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
