package com.bellanix.sh.ui.fragment.courses;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CourseChapterListModel;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.VideoModel;
import com.bellanix.sh.utils.AppUtils;
import com.bellanix.sh.utils.SpUtils;
import com.weltavia.olibs.bean.DrmNextModel;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The 课程章节 tab: the course's chapters; tapping one loads and expands its sections, tapping a
 * section posts VideoModel for the hosting activity to play it.
 */
public class VCourseChapterFragment extends XFragment {
    private final Map<Integer, List<SeactionModel.DataBean>> sections = new HashMap<>();
    private List<CourseChapterListModel.DataBean> chapters;
    private ExpandableListView listView;
    private final ChapterAdapter adapter = new ChapterAdapter();
    private int playGroup = -1;
    private int playChild = -1;

    public static VCourseChapterFragment newInstance(CourseClassModel.DataBean bean, String type) {
        VCourseChapterFragment fragment = new VCourseChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_course_chapter;
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        chapters = ((CourseClassModel.DataBean) getArguments().getSerializable("COURSE")).getChapters();
        listView = getView().findViewById(R.id.elv_chapter);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener((parent, v, group, id) -> {
            if (listView.isGroupExpanded(group)) {
                listView.collapseGroup(group);
            } else {
                loadSections(group);
            }
            return true;
        });
        listView.setOnChildClickListener((parent, v, group, child, id) -> {
            playGroup = group;
            playChild = child;
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new VideoModel(sections.get(group), child));
            return true;
        });
    }

    private void loadSections(int group) {
        XActivity<?> activity = (XActivity<?>) mActivity;
        activity.addSubscription(activity.apiStores().courseSectionList(chapters.get(group).getId(),
                SpUtils.getString(activity, "user_id", ""), 1), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel model) {
                if ("0".equals(model.getStatus()) && model.getData() != null && model.getData().size() > 0) {
                    sections.put(group, model.getData());
                    listView.expandGroup(group);
                } else {
                    Toast.makeText(activity, "当前章下暂无内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe
    public void nextPlay(DrmNextModel model) {
        playChild = model.getPosition();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private class ChapterAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return chapters == null ? 0 : chapters.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return sections.containsKey(group) ? sections.get(group).size() : 0;
        }

        @Override
        public Object getGroup(int group) {
            return chapters.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return sections.get(group).get(child);
        }

        @Override
        public long getGroupId(int group) {
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return true;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_root_item, parent, false);
            }
            CourseChapterListModel.DataBean chapter = chapters.get(group);
            ((TextView) view.findViewById(R.id.tv_child_chapter_name)).setText(chapter.getCourseChapterName());
            ((TextView) view.findViewById(R.id.tv_child_chapter_count)).setText("共" + chapter.getCourseSectionSize() + "节");
            ((ImageView) view.findViewById(R.id.iv_ec)).setImageResource(expanded ? R.mipmap.des_expand : R.mipmap.des_collapse);
            return view;
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccsection_item, parent, false);
            }
            SeactionModel.DataBean section = sections.get(group).get(child);
            boolean playing = group == playGroup && child == playChild;
            TextView name = view.findViewById(R.id.tv_seaction_name);
            TextView schedule = view.findViewById(R.id.tv_schedule);
            name.setText(section.getSectionName());
            name.setTextColor(playing ? Color.WHITE : Color.parseColor("#080808"));
            schedule.setText(section.getWatchTime() == 0 || section.getWatchTimeAll() == 0 ? "暂未观看"
                    : "已看:" + AppUtils.getSc(section.getWatchTime(), section.getWatchTimeAll()));
            view.findViewById(R.id.ll_seaction).setBackgroundResource(playing ? R.color.blue_pro : R.color.white);
            view.findViewById(R.id.line_cc).setVisibility(last ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.iv_download).setVisibility(View.GONE);
            return view;
        }
    }
}
