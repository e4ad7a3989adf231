/*
 * Practice tab of the home pager. It inflates fragment_hpra, binds its views by id, and turns taps
 * on the shortcut row into navigation. It makes no requests and supplies no presenter. Most
 * shortcuts start a screen, either through Navigation or through the inherited toClass helper. The
 * subject shortcut instead posts an event on the default EventBus, so whatever happens next is
 * decided by that event's subscribers.
 */
package com.bellanix.sh.v4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.widget.avaview.DiscussionAvatarView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page 1, the practice page.
 */
public class HPraFragment extends XFragment {
    /**
     * ButterKnife fills these fields by id when the view is bound. Each binding is required, so an
     * id missing from the inflated layout makes binding fail.
     */
    @BindView(R.id.tv_college_top_title)
    TextView tab;
    @BindView(R.id.tv_cp)
    TextView cp;
    @BindView(R.id.rv_college_live)
    RecyclerView recyclerView;
    @BindView(R.id.tv_couse_title)
    TextView tvCouseTitle;
    @BindView(R.id.ll_see_video)
    LinearLayout llSeeVideo;
    @BindView(R.id.tv_hpra_had)
    TextView tvHpraHad;
    @BindView(R.id.tv_hpra_time)
    TextView tvHpraTime;
    @BindView(R.id.tv_hpra_right)
    TextView tvHpraRight;
    @BindView(R.id.tv_hpra_title)
    TextView tvHpraTitle;
    @BindView(R.id.tv_hpra_call_state)
    TextView tvHpraCallState;
    @BindView(R.id.tv_hpra_call_days)
    TextView tvHpraCallDays;
    @BindView(R.id.tv_day_degree)
    TextView tvDayDegree;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.daview)
    DiscussionAvatarView daview;
    @BindView(R.id.tv_call_person)
    TextView tvCallPerson;
    @BindView(R.id.tv_day_pra)
    TextView tvDayPra;
    @BindView(R.id.banner_hpra)
    Banner banner;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_hpra;
    }

    @Override
    protected void attachView() {
    }

    /**
     * Null means this page has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * One handler serves every listed id. The switch chooses the action from the id of the tapped
     * view.
     */
    @OnClick({R.id.tv_college_netcourse, R.id.tv_college_relive, R.id.tv_college_zjmk, R.id.tv_college_subject,
            R.id.tv_college_cuoti, R.id.tv_college_collect, R.id.tv_college_recode, R.id.tv_college_report})
    void praClick(View v) {
        switch (v.getId()) {
            case R.id.tv_college_netcourse:
                // Sends the pro value from the config preferences, or an empty string if none is
                // stored, to the course list screen.
                Navigation.getInstance().startMoreCourseActivity(getContext(), SpUtils.getString(getContext(), "pro", ""));
                break;
            case R.id.tv_college_zjmk:
                Navigation.getInstance().startExamSiteActivity(getContext());
                break;
            case R.id.tv_college_subject:
                // Posts rather than navigates. The 2 is the index that HomeBottomAdapter gives to
                // ShortVideoFragment.
                EventBus.getDefault().post(new HomePagerBean(2));
                break;
            case R.id.tv_college_cuoti:
                // These four screens need no extras, so the inherited toClass launches them by
                // class alone.
                toClass(getContext(), CuotiActivity.class);
                break;
            case R.id.tv_college_collect:
                toClass(getContext(), CollectActivity.class);
                break;
            case R.id.tv_college_recode:
                toClass(getContext(), RecodeActivity.class);
                break;
            case R.id.tv_college_report:
                toClass(getContext(), ReportActivity.class);
                break;
        }
    }
}
