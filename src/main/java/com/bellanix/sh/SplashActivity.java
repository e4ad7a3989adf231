/*
 * Splash screen that moves through a fixed chain of steps. It requests a splash image and shows it
 * if one comes back; the ApiCallback's onFinish then posts message 2. That message shows the
 * agreement dialog unless agreement was already saved. After the dialog, or right away if agreed,
 * it requests runtime permissions and continues whatever the result. It clears the stored upload
 * and show addresses and posts message 1 after 1.5 s. Message 1 opens the home screen if both
 * "pro" and "user_id" are saved, otherwise the login screen, and finishes the splash. onDestroy
 * drops pending messages and disposes the network subscription.
 */
package com.bellanix.sh;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.model.ImageModel;
import com.bellanix.sh.ui.activity.LoginActivity;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.VHomeActivity;
import com.bellanix.sh.widget.dialog.BaseDialogFragment;
import com.bellanix.sh.widget.dialog.ProDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private RxPermissions rxPermissions;
    /**
     * Message 1 routes to the next screen; message 2 starts the agreement and permission step.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Both values must be non-empty; if either one is missing, for example "pro" set
                // but "user_id" empty, the user goes to login.
                if ((!SpUtils.getString(SplashActivity.this, "pro", "").equals("") &&
                        !SpUtils.getString(SplashActivity.this, "user_id", "").equals(""))
                        ) {
                    //表示已登录
                    startActivity(new Intent(SplashActivity.this, VHomeActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                // Finishing removes the splash from the back stack, so Back does not return here.
                finish();
            } else if (msg.what == 2) {
                initPro();
            }
        }
    };

    private void initPro() {
        // Defaults to false, so the dialog shows on first launch.
        boolean agree = SpUtils.getBoolean(SplashActivity.this, "agree", false);
        if (!agree) {
            ProDialog dialog = (ProDialog) BaseDialogFragment.newInstance(ProDialog.class, null);
            dialog.setListener(position -> {
                // Position 0 continues without saving agreement, so the dialog returns on the next
                // launch; any other position saves "agree" first.
                if (position == 0) {
                    needPermission();
                } else {
                    SpUtils.put(SplashActivity.this, "agree", true);
                    needPermission();
                }
            });
            dialog.show(getSupportFragmentManager(), "PRO");
        } else {
            needPermission();
        }
    }

    private ImageView splashBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);
        setContentView(R.layout.activity_splash);
        splashBg = findViewById(R.id.iv_splash_bg);
        // Only onFinish moves the flow forward; onSuccess merely swaps in the image, and onFailure
        // leaves the layout's default background.
        addSubscription(ApiClient.retrofit().create(ApiStores.class)
                        .GetImg("1", "shaohua"),
                new ApiCallback<ImageModel>() {
                    @Override
                    public void onSuccess(ImageModel imageModel) {
                        // An image loads only when status is "0" and a URL is present; while
                        // loading or on error, white is shown.
                        if (imageModel.status.equals("0") && imageModel.data.imgUrl != null) {
                            Glide.with(SplashActivity.this)
                                    .load(imageModel.data.imgUrl)
                                    .apply(new RequestOptions()
                                            .error(R.color.white)
                                            .placeholder(R.color.white))
                                    .into(splashBg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                        // Posting the message instead of calling initPro directly runs it from the
                        // handler's queue, which onDestroy can clear.
                        mHandler.sendEmptyMessage(2);
                    }
                });
    }


    /**
     * 申请权限，结束后进入首页
     */
    private void needPermission() {
        // RxPermissions' request emits one combined boolean, which is true only when every listed
        // permission is granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.CAMERA
        ).subscribe(granted -> {
            Log.e(TAG, "needPermission: " + granted);
            // Both branches make the same call, so the app continues even when permissions are
            // denied.
            if (granted) {
                startHome("", "");
            } else {
                startHome("", "");
            }
        });
    }

    /**
     * Each call overwrites both stored addresses with the arguments; here they are always empty
     * strings.
     */
    private void startHome(String uploadAddress, String showAddress) {
        Log.e(TAG, "startHome: " + uploadAddress);
        SpUtils.put(this, "upload_address", uploadAddress);
        SpUtils.put(this, "show_address", showAddress);
        // The 1500 ms delay keeps the splash visible before routing.
        mHandler.sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing queued messages stops a delayed route from starting an activity after this
            // one is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        onUnsubscribe();
    }

    private CompositeDisposable mCompositeDisposable;

    public void onUnsubscribe() {
        // Once disposed, the composite also disposes anything added later.
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    /**
     * The observer is added to the composite before subscribing, so onUnsubscribe can cancel it.
     * The request runs on the IO scheduler and its callbacks run on the main thread.
     */
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposableObserver);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }
}
