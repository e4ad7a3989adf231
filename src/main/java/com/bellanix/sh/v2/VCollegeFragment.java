/*
 * Builds the college tab. On each resume it reads the saved profession, user id and upload address
 * from preferences and asks the presenter for college data; onCollegeSuccess then fills the banner
 * and two lists from that one model. Taps on the header shortcuts arrive at collegeClick, which
 * opens other screens, posts an EventBus page event or shows the contact dialog. A tap on a live
 * list entry needs a stored user id. Depending on the entry's status, it then either shows the
 * live login dialog or books the live through the presenter, and onAppointSuccess reports the
 * booking result.
 */
package com.bellanix.sh.v2;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.levey.bannerlib.RxBanner;
import cn.levey.bannerlib.data.RxBannerConfig;
import cn.levey.bannerlib.impl.RxBannerClickListener;

import com.bellanix.sh.R;
import com.bellanix.sh.adapter.MyCollegeAdapter;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.model.FreeCoursePlayModel;
import com.bellanix.sh.model.bean.CollegeBean;
import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.ui.presenter.CollagePresenter;
import com.bellanix.sh.ui.view.ICollegeView;
import com.bellanix.sh.utils.GlideLoader;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v4.CalActivity;
import com.bellanix.sh.widget.dialog.BaseDialogFragment;
import com.bellanix.sh.widget.dialog.ContactFragment;
import com.bellanix.sh.widget.dialog.LiveLoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VCollegeFragment extends XFragment<CollagePresenter> implements ICollegeView {
    private static final String TAG = "VCollegeFragment";
    @BindView(R.id.tv_calender_count_down)
    TextView countDown;
    @BindView(R.id.college_banner)
    RxBanner banner;
    @BindView(R.id.rv_recommend_college)
    RecyclerView recommend;
    @BindView(R.id.rv_college_live)
    RecyclerView live;
    @BindView(R.id.tv_college_top_title)
    TextView title;
    /**
     * Banner image URLs. The list is cleared and refilled on each successful load, so repeated
     * resumes never stack duplicate images.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Share name and image that onPlaySuccess forwards to the player screen together with the
     * video data.
     */
    private String shareImg;
    private String shareName;


    @Override
    protected int getContentViewId() {
        return R.layout.college_v_fragment;
    }

    @Override
    protected void attachView() {

    }

    @Override
    public void initView() {
        super.initView();
        // The banner is set up once here with a Glide-based loader and a config; its images are
        // supplied later by onCollegeSuccess.
        RxBannerConfig config = new RxBannerConfig();
        config.setEmptyViewText("");
        banner.setLoader(new GlideLoader());
        banner.setConfig(config);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Only a logged-in user can open the profession picker. Logged in means a non-empty
        // user_id in preferences; otherwise a login toast is shown and nothing else happens.
        title.setOnClickListener(view -> {
            if(SpUtils.getString(getContext(),"user_id","").equals("")){
                Toast.makeText(mActivity, "请登录", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stores "1" under the "know" preference before the picker is opened.
            SpUtils.put(getContext(),"know","1");
            Navigation.getInstance().startProfessionActivity(getActivity(),false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.onResume();
        // The saved profession defaults to "全部" (all). It is shown as the title as-is but sent as
        // an empty filter. For example, nothing saved gives title "全部" and filter "", while a
        // saved profession is sent unchanged.
        String pro = SpUtils.getString(getActivity(), "pro", "全部");
        title.setText(SpUtils.getString(getActivity(),"pro","全部"));
        // Reloading on every resume means a changed "pro" preference takes effect whenever the
        // fragment returns to the foreground. The trailing 5 is passed through to the presenter
        // unchanged.
        mPresenter.getCollege(pro.equals("全部") ? "" : pro,
                SpUtils.getString(getActivity(), "user_id", ""),SpUtils.getString(getContext(),"upload_address",""),5);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null)
            banner.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected CollagePresenter createPresenter() {
        return new CollagePresenter(this);
    }


    /**
     * The generated binding sends every listed id to this method. An id does something only if it
     * also has a case in the switch below.
     */
    @OnClick({R.id.tv_about, R.id.tv_college_live, R.id.cl_cal, R.id.tv_college_free, R.id.tv_college_netcourse,
            R.id.tv_college_relive, R.id.tv_college_subject, R.id.tv_college_zjmk, R.id.tv_tousu, R.id.tv_yhxy, R.id.tv_contact})
    void collegeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about:
                Navigation.getInstance().startOutWebActivity(getContext(), "http://www.school.example/");
                break;
            // The free course and online course entries open the same course list, filtered by the
            // saved profession. Here a missing value defaults to "" rather than onResume's "全部".
            case R.id.tv_college_free:
                //免费课程
                Navigation.getInstance().startMoreCourseActivity(getContext(), SpUtils.getString(getContext(), "pro", ""));
                break;
            case R.id.tv_college_netcourse:
                //网络课程
                Navigation.getInstance().startMoreCourseActivity(getContext(), SpUtils.getString(getContext(), "pro", ""));
                break;
            // The page change is requested by posting HomePagerBean(2) on EventBus rather than by
            // a direct call, so any registered subscriber receives it.
            case R.id.tv_college_subject:
                //专题
                EventBus.getDefault().post(new HomePagerBean(2));
                break;
            case R.id.tv_college_zjmk:
                //章节模块
                Navigation.getInstance().startExamSiteActivity(getContext());
                break;
            case R.id.cl_cal:
                //日历
                toClass(getContext(), CalActivity.class);
                break;
            // The contact dialog is built by BaseDialogFragment's factory with no arguments and
            // cast to its concrete type. The "CONTACT" tag identifies it in the child fragment
            // manager.
            case R.id.tv_contact:
                ((ContactFragment) BaseDialogFragment.newInstance(ContactFragment.class, null))
                        .show(getChildFragmentManager(), "CONTACT");
                break;
            case R.id.tv_tousu:
                // The complaint and about entries both open external pages through the out-web
                // activity.
                Navigation.getInstance().startOutWebActivity(getContext(), " https://www.12377.cn/");
                break;
            case R.id.tv_yhxy:
                toClass(getContext(),ProtocolActivity.class);
                break;
        }


    }


    @Override
    public void onCollegeSuccess(CollegeBean.DataBean model) {
        imgs.clear();
        List<CollegeBean.DataBean.BannerlistBean> bannerlist = model.getBannerlist();
        // URLs are copied in list order, so banner position i corresponds to bannerlist index i.
        for (int i = 0; i < bannerlist.size(); i++) {
            imgs.add(bannerlist.get(i).getImageurl());
        }

        if (imgs != null && banner != null) {
            // The item click and long-click handlers are empty, so banner taps do nothing. start()
            // is called last, after the data and listener are set.
            banner.setDatas(imgs)
                    .setOnBannerClickListener(new RxBannerClickListener() {
                        @Override
                        public void onItemClick(int position, Object object) {    //图片点击事件

                        }

                        @Override
                        public void onItemLongClick(int position, Object object) {

                        }
                    })
                    .start();
        }

        // Layout managers and adapters are rebuilt on each successful load, so the lists are
        // replaced rather than updated. One model feeds both adapters, and the type argument picks
        // recommended courses (2) or live entries (3).
        recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recommend.setAdapter(new MyCollegeAdapter(getContext(), 2, model));//type=2表示课程推荐
        live.setLayoutManager(new LinearLayoutManager(getContext()));
        MyCollegeAdapter liveAdapter = new MyCollegeAdapter(getContext(), 3, model);//type=3表示直播;
        live.setAdapter(liveAdapter);
        liveAdapter.setLiveClick(new MyCollegeAdapter.ILiveClickListener() {
            @Override
            public void liveClick(CollegeBean.DataBean.LivelistBean bean) {
                // The login check is repeated at tap time because the user may log out after the
                // list is built.
                String user_id = SpUtils.getString(getContext(), "user_id","");
                if(user_id.equals("")){
                    Toast.makeText(mActivity, "您尚未登录,请登录后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                String status = bean.getStatus();//0为预约,1为直播
                // Statuses "3", "4" and "1" all open the live login dialog with an empty result
                // callback. "0" books the live, and any other status is ignored.
                if (status.equals("3") || status.equals("4")) {

                        LiveLoginDialog dialog = (LiveLoginDialog) BaseDialogFragment.newInstance(LiveLoginDialog.class, null);
                        dialog.setLiveLoginState((result, string) -> {
                        });
                        dialog.show(getChildFragmentManager(), "LIVELOGOG");

                } else if (status.equals("1")) {

                    LiveLoginDialog dialog = (LiveLoginDialog) BaseDialogFragment.newInstance(LiveLoginDialog.class, null);
                    dialog.setLiveLoginState((result, string) -> {
                    });
                    dialog.show(getChildFragmentManager(), "LIVELOGOG");

                } else if (status.equals("0")) { //预约直播
                    // onAppointSuccess below turns the returned booking status into a toast.
                    mPresenter.appointLive(user_id, bean.getId());//预约直播

                }
            }
        });

    }

    @Override
    public void onCollegeFailed() {

    }

    @Override
    public void onPlaySuccess(FreeCoursePlayModel.DataBean model) {
        Log.e(TAG, "onPlaySuccess: " + model.getVideoId());
        // A null or empty video id means there is nothing to play, so the player screen is not
        // opened.
        if (model.getVideoId() == null || model.getVideoId().equals("")) {
            return;
        }
        Navigation.getInstance().startPlayerActivity(getContext(),
                model.getVideoId(), model.getLogos(), model.getMobile(), shareName, shareImg);
    }

    @Override
    public void onPlayFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppointSuccess(String status) {
        // Judging by the toasts, "0" means booked and "1" means already booked; any other value
        // shows nothing.
        if (status.equals("0")) {
            Toast.makeText(mActivity, "预约成功", Toast.LENGTH_SHORT).show();
        } else if (status.equals("1")) {
            Toast.makeText(mActivity, "不可重复预约", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts the given activity class with a plain intent that carries no extras.
     */
    public void go(Class cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }
}
