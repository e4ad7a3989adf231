/*
 * Hosts the main screen: a pager of pages 0–3 driven by a bottom RadioGroup. The checked button
 * picks the page, recolors the bar and posts a PlayerPauseBean. On start it registers with
 * EventBus, asks the presenter for an update check with the app's version code, and requests a
 * popup image; a non-empty image URL shows a dialog whose image can open a web link. EventBus
 * events switch tabs (HomePagerBean) and queue m3u8 download tasks on a background thread. The
 * back key goes first to the video player; otherwise a second press within two seconds exits.
 */
package com.bellanix.sh.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayerManager;
import com.bellanix.sh.App;
import com.bellanix.sh.R;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.download.entity.AddNewDownloadTaskEvent;
import com.bellanix.sh.download.entity.DownloadTask;
import com.bellanix.sh.download.util.UUIDUtil;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.model.CanUpdateModel;
import com.bellanix.sh.model.ImageModel;
import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.model.bean.PlayerPauseBean;
import com.bellanix.sh.ui.activity.WebUrlActivity;
import com.bellanix.sh.ui.presenter.UpdateAppPresenter;
import com.bellanix.sh.ui.view.IHomeUpdateView;
import com.bellanix.sh.utils.AppUtils;
import com.bellanix.sh.utils.StringUtils;
import com.bellanix.sh.v2.adapter.HomeBottomAdapter;
import com.bellanix.sh.widget.CustomDialog;
import com.bellanix.sh.widget.NoTouchViewPager;
import com.bellanix.sh.widget.dialog.UpdateAppDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VHomeActivity extends XActivity<UpdateAppPresenter> implements IHomeUpdateView {

    @BindView(R.id.v_vp)
    NoTouchViewPager viewPager;
    @BindView(R.id.iv_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_home_dr)
    RadioButton tk;
    @BindView(R.id.rb_home_user)
    RadioButton user;
    @BindView(R.id.rb_home)
    RadioButton home;
    @BindView(R.id.rb_college)
    RadioButton college;
    @BindView(R.id.iv_home_add)
    ImageView add;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 until the
     * first press.
     */
    private long firstTime;
    /**
     * Read from the "LA" and "LO" intent extras in initView, and 0 when an extra is absent.
     */
    private Double la;
    private Double lo;
    /**
     * The popup image dialog. It is kept as a field so that its close and image click listeners
     * can dismiss it.
     */
    CustomDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vhome;
    }

    @Override
    protected void initView() {
        la = getIntent().getDoubleExtra("LA", 0);
        lo = getIntent().getDoubleExtra("LO", 0);
        // Paired with unregister in onDestroy. It must happen before any HomePagerBean or download
        // event can be delivered to this activity.
        EventBus.getDefault().register(this);
        // College is checked before the group listener is attached, so this first check causes no
        // page switch or event. The pager stays on its default page 0, which the listener maps to
        // college.
        college.setChecked(true);
        viewPager.setAdapter(new HomeBottomAdapter(getSupportFragmentManager()));
        radioGroup.setOnCheckedChangeListener(new MyVHomeCheckChangeListener());
        // With an offscreen limit of 4, pages up to four positions away stay attached while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        // onUpdateSuccess below decides from the returned model whether to show the update dialog.
        mvpPresenter.update(AppUtils.getVersionCode(this));


        // Requests the popup image with fixed arguments. The dialog appears only when status is
        // "0" and imgUrl is non-empty; failures are ignored.
        addSubscription(ApiClient.retrofit().create(ApiStores.class).GetImg("2", "shaohua"), new ApiCallback<ImageModel>() {
            @Override
            public void onSuccess(ImageModel model) {
                if (model.status.equals("0") && !StringUtils.isEmpty(model.data.imgUrl)) {
                    dialog = new CustomDialog(VHomeActivity.this.mActivity, R.style.customDialog, R.layout.ui_dialog_main);
                    dialog.show();
                    ImageView imageView = dialog.findViewById(R.id.iv_img);
                    ImageView closeView = dialog.findViewById(R.id.iv_close);
                    // White is used both while loading and on error, so a failed load shows a
                    // blank white image.
                    Glide.with(mActivity).load(model.data.imgUrl)
                            .apply(new RequestOptions()
                                    .error(R.color.white)
                                    .placeholder(R.color.white))
                            .into(imageView);
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });



                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes first. An empty link only shows a toast; otherwise
                            // WebUrlActivity opens with type "1" and the link as its url.
                            dialog.dismiss();
                            if(!StringUtils.isEmpty(model.data.link)){
                                startActivity(new Intent(mActivity, WebUrlActivity.class).putExtra("type","1").putExtra("url",model.data.link));
                            }else toastShow("暂无链接");

                        }
                    });

                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected UpdateAppPresenter createPresenter() {
        return new UpdateAppPresenter(this);
    }

    @Override
    public void onUpdateSuccess(CanUpdateModel model) {
        if (model != null) {
            // The dialog shows only when status is anything but "1" (null included) and count is
            // 0. The whole model is passed under the "URL" key.
            if (model.getStatus() == null || !model.getStatus().equals("1")) {

                if (model.getCount() == 0) {
                    UpdateAppDialog dialog = new UpdateAppDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("URL", model);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "UPDATE");
                }
            }
        }
    }


    @Override
    public void onUpdateFailed() {

    }

    private class MyVHomeCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Mapping: rb_college to page 0, rb_home_dr to 1, rb_home to 2, rb_home_user to 3.
            // Only rb_home gets a black bar with white text and posts PlayerPauseBean(false); the
            // others post true. Only page 1 uses a smooth scroll.
            switch (checkedId) {
                case R.id.rb_college:
                    setBg(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(0, false);
                    break;

                case R.id.rb_home_dr:
                    setBg(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(1, true);
                    break;
                case R.id.rb_home:
                    setBg(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
                    EventBus.getDefault().post(new PlayerPauseBean(false));
                    viewPager.setCurrentItem(2, false);
                    break;
                case R.id.rb_home_user:
                    setBg(Color.parseColor("#ffffff"), Color.parseColor("#000000"));
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(3, false);
                    break;

            }
        }
    }

    /**
     * Applies one background to the bar and one text color to all four buttons. For example,
     * rb_home passes black and white, so its bar turns black with white text.
     */
    private void setBg(int bg, int color) {
        radioGroup.setBackgroundColor(bg);
        home.setTextColor(color);
        tk.setTextColor(color);
        college.setTextColor(color);
        user.setTextColor(color);

    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    @Subscribe
    public void switchPage(HomePagerBean bean) {
        // Checking a button fires the group listener, so pages 0 and 1 switch exactly as a tap
        // would. Any other page value is ignored.
        if (bean.getPage() == 0) {
            college.setChecked(true);
        } else if (bean.getPage() == 1) {
            tk.setChecked(true);
        }
    }

    /**
     * 双击back退出应用
     */
    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled back, nothing else runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        if (hasDownloadingTask()) {
            return;
        }
        long secondTime = System.currentTimeMillis();
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is not more than
        // 2000, so the app finishes. A next press at 12500 ms would instead show the toast again
        // and restart the window.
        if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(this, "再次点击,退出应用", Toast.LENGTH_LONG).show();
            firstTime = secondTime;                                                  //更新firstTime
        } else {
            finish();
            super.onBackPressed();
        }

    }

    private boolean hasDownloadingTask() {
        return false;
    }

    /**
     * Runs on EventBus's background thread, off the UI thread. Builds a task with a fresh UUID,
     * uses the event's name and URL twice each, sets both type fields to "m3u8", and parses hwSize
     * as a long. A null or non-numeric hwSize throws NumberFormatException, and no task is added.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAddNewDownloadTaskEvent(AddNewDownloadTaskEvent event) {
        DownloadTask task = new DownloadTask(
                UUIDUtil.genUUID(),
                event.getName(),
                "m3u8",
                "m3u8",
                event.getUrl(),
                event.getUrl(),
                event.getName(),
                Long.parseLong(event.getHwSize()));
        App.downloadManager.addTask(task);
    }
}
