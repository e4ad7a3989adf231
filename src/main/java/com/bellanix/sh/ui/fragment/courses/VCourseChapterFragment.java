/*
 * Shows a course's chapters as groups of an ExpandableListView, with each chapter's sections
 * fetched as its children. A group tap either collapses an open group or calls loadSections.
 * loadSections stores the returned sections in the sections map under the group index and only
 * then expands the group. A child tap records the playing group and child, redraws so that row is
 * highlighted, and posts a VideoModel with that chapter's sections and the child index on the
 * default EventBus. The fragment is registered in initView and unregistered in onDestroyView, so
 * nextPlay only receives DrmNextModel events between those two calls.
 */
package com.bellanix.sh.ui.fragment.courses;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
    /**
     * Sections keyed by group index. A group missing from the map reports zero children, so it
     * stays empty until loadSections fills it, and each successful load replaces the stored list.
     */
    private final Map<Integer, List<SeactionModel.DataBean>> sections = new HashMap<>();
    private List<CourseChapterListModel.DataBean> chapters;
    private ExpandableListView listView;
    private final ChapterAdapter adapter = new ChapterAdapter();
    /**
     * Group and child of the highlighted section. The value -1 matches no real position, so
     * nothing is highlighted until a child is tapped.
     */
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
        // The adapter reads chapters directly, so it must be set here, before listView gets the
        // adapter and asks for a count.
        chapters = ((CourseClassModel.DataBean) getArguments().getSerializable("COURSE")).getChapters();
        listView = getView().findViewById(R.id.elv_chapter);
        listView.setAdapter(adapter);
        // Returning true consumes the click, so the list never toggles by itself. An open group
        // collapses at once, while a closed group opens only after its sections arrive, and every
        // reopen fetches again.
        listView.setOnGroupClickListener((parent, v, group, id) -> {
            if (listView.isGroupExpanded(group)) {
                listView.collapseGroup(group);
            } else {
                loadSections(group);
            }
            return true;
        });
        // Example: tapping the third section of the second chapter sets playGroup to 1 and
        // playChild to 2. The redraw highlights that row, and the VideoModel carries
        // sections.get(1) with index 2.
        listView.setOnChildClickListener((parent, v, group, child, id) -> {
            playGroup = group;
            playChild = child;
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new VideoModel(sections.get(group), child));
            return true;
        });
    }

    /**
     * Requests the sections of chapters[group] for the stored user_id, sending the empty string if
     * none is stored, with the fixed argument 1. Status 0 with a non-empty list is cached before
     * expandGroup, so getChildrenCount already sees it. Any other result shows a toast and leaves
     * the group closed.
     */
    private void loadSections(int group) {
        // The host must be an XActivity, because the request joins that activity's subscriptions;
        // any other host throws ClassCastException here.
        XActivity<?> activity = (XActivity<?>) mActivity;
        activity.addSubscription(activity.apiStores().courseSectionList(chapters.get(group).getId(),
                SpUtils.getString(activity, "user_id", ""), 1), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel model) {
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {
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
        // Only playChild changes, so the highlight moves within the group that was tapped last,
        // and the position is read as a child index of playGroup.
        playChild = model.getPosition();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One holder class serves both row kinds. Group rows fill the first three fields and child
     * rows fill the rest, and each inflated view keeps its holder in its tag for reuse.
     */
    static class ViewHolder {
        TextView chapterName;
        TextView chapterCount;
        ImageView state;
        TextView sectionName;
        TextView schedule;
        LinearLayout sectionRoot;
        View line;
        ImageView download;
    }

    /**
     * Reads chapters and sections straight from the fragment, so rows redraw only after
     * notifyDataSetChanged is called following a change to playGroup or playChild.
     */
    private class ChapterAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // chapters stays null until initView runs, and the count is 0 in that case.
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
            // Positions double as ids, and hasStableIds is false, so the list does not track rows
            // by id across changes.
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
        public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_root_item, parent, false);
                holder.chapterName = convertView.findViewById(R.id.tv_child_chapter_name);
                holder.chapterCount = convertView.findViewById(R.id.tv_child_chapter_count);
                holder.state = convertView.findViewById(R.id.iv_ec);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CourseChapterListModel.DataBean chapter = chapters.get(group);
            holder.chapterName.setText(chapter.getCourseChapterName());
            holder.chapterCount.setText("共" + chapter.getCourseSectionSize() + "节");
            // The arrow icon follows the expanded flag the list passes in, not whether the group
            // has cached sections.
            holder.state.setImageResource(expanded ? R.mipmap.des_expand : R.mipmap.des_collapse);
            return convertView;
        }

        @Override
        public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccsection_item, parent, false);
                holder.sectionName = convertView.findViewById(R.id.tv_seaction_name);
                holder.schedule = convertView.findViewById(R.id.tv_schedule);
                holder.sectionRoot = convertView.findViewById(R.id.ll_seaction);
                holder.line = convertView.findViewById(R.id.line_cc);
                holder.download = convertView.findViewById(R.id.iv_download);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SeactionModel.DataBean section = sections.get(group).get(child);
            boolean playing = group == playGroup && child == playChild;
            holder.sectionName.setText(section.getSectionName());
            // A zero watch time or a zero total shows 暂未观看. The total check also keeps getSc from
            // dividing by zero. Example: 90 of 300 reads 已看:30%.
            if (section.getWatchTime() == 0 || section.getWatchTimeAll() == 0) {
                holder.schedule.setText("暂未观看");
            } else {
                holder.schedule.setText("已看:" + AppUtils.getSc(section.getWatchTime(), section.getWatchTimeAll()));
            }
            // Both branches set the text color and the background, because a recycled row would
            // otherwise keep the colors of the section last bound to it.
            if (playing) {
                holder.sectionName.setTextColor(Color.WHITE);
                holder.sectionRoot.setBackgroundResource(R.color.blue_pro);
            } else {
                holder.sectionName.setTextColor(Color.parseColor("#080808"));
                holder.sectionRoot.setBackgroundResource(R.color.white);
            }
            // The divider shows only under a chapter's last section, and the download icon is
            // always hidden.
            holder.line.setVisibility(last ? View.VISIBLE : View.GONE);
            holder.download.setVisibility(View.GONE);
            return convertView;
        }
    }
}
