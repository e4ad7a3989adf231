/*
 * Application subclass that, on startup, sets up push messaging, registers the WeChat API and sets
 * the WeChat share credentials. It then creates the shared download config, download manager and
 * web server manager, and keeps them in static fields. The static fields also expose this instance
 * and its context to the rest of the app. All of them stay null until onCreate runs, so code that
 * reads them earlier sees null. The last two methods start and stop DownloadForegroundService with
 * an explicit Intent.
 */
package com.bellanix.sh;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bellanix.sh.download.DownloadForegroundService;
import com.bellanix.sh.download.DownloadManager;
import com.bellanix.sh.download.WebServerManager;
import com.bellanix.sh.download.entity.AppConfig;
import com.bellanix.sh.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

public class App extends MultiDexApplication {
    private static final String TAG = "App";
    /**
     * Assigned in onCreate to the Application itself, so it lives as long as the process.
     */
    public static Context context;
    //下载配置信息
    public static AppConfig appConfig;
    //微信api
    public static IWXAPI iwxapi;
    private Handler handler;
    /**
     * Used by the start and stop service methods to build their explicit Intent.
     */
    public static App mainApplication;  //保存上下文
    /**
     * Created only after the push and WeChat setup in onCreate has finished.
     */
    public static DownloadManager downloadManager;
    public static WebServerManager webServerManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before any SDK setup, so code reached from the init calls
        // below can already use getContext().
        context = this;
        mainApplication = this;
        //友盟推送初始化
        initUpush();
        //微信注册到微信
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        // Sets the WeChat app id and secret for the share platform, separately from the WXAPI
        // registration above.
        setId();

        appConfig = new AppConfig();
        downloadManager = new DownloadManager();
        webServerManager = new WebServerManager();
    }

    //对外提供Context
    public static Context getContext() {
        return context;
    }

    /**
     * Order matters here: UMConfigure.init must run before PushAgent is fetched and registered.
     * Registration stores the device token, and the handlers installed afterwards decide how
     * notifications are built and what a click does.
     */
    private void initUpush() {
        //设置是否打印日志
        UMConfigure.setLogEnabled(false);
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "YOUR_UMENG_MESSAGE_SECRET");
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.e(TAG, "onSuccess:deviceToken " + deviceToken);
                // Saved under "device_token" so other code can read it later; each successful
                // register call overwrites the previous value.
                SpUtils.put(getApplicationContext(), "device_token", deviceToken);

            }

            @Override
            public void onFailure(String code, String message) {
                // A failure is only logged; nothing here retries the registration.
                Log.e(TAG, "onFailure: code " + code);
                Log.e(TAG, "onFailure: message " + message);

            }
        });
        // Created before the message handler is installed below, so dealWithCustomMessage never
        // finds it null. Tracking is posted to the main thread.
        handler = new Handler(getMainLooper());
        //设置通知提示方式
        mPushAgent.setNotificationPlaySound(1);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 处理通知消息
             *
             * @param context   上下文
             * @param uMessage  服务端通知消息实体
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                /**
                 * 自定义消息的回调方法
                 */
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Both branches return the superclass notification, so every builder_id currently
                // gets the default notification.
                switch (msg.builder_id) {
                    case 1:
                        return super.getNotification(context, msg);
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // launchApp, openUrl and openActivity defer to the default behaviour, while
        // dealWithCustomAction is empty, so clicks on custom-action notifications do nothing.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            /**
             * 启动应用的回调
             *
             * @param context 上下文
             * @param uMessage  服务端通知消息实体
             */
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
            }

            /**
             * 点击通知打开链接的回调
             *
             * @param context 上下文
             * @param uMessage   服务端通知消息实体
             */
            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
            }

            /**
             * 点击通知打开指定页面的回调
             *
             * @param context 上下文
             * @param uMessage 服务端通知消息实体
             */
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
            }

            /**
             * 点击通知自定义行为的回调，不做处理
             *
             * @param context 上下文
             * @param uMessage 服务端通知消息实体
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {

            }
        };
        //使用自定义的NotificationHandler，来结合友盟统计处理消息通知
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    private void setId() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
    }


    /**
     * startService delivers this Intent to the service on every call, even if the service is
     * already running.
     */
    public void startDownloadForegroundService(){
        Intent intent = new Intent(mainApplication, DownloadForegroundService.class);
        this.startService(intent);
    }

    /**
     * Stops the same service class that startDownloadForegroundService starts.
     */
    public void stopDownloadForegroundService(){
        Intent intent = new Intent(mainApplication, DownloadForegroundService.class);
        this.stopService(intent);
    }


}
