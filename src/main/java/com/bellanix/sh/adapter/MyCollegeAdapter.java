/*
 * Fills a RecyclerView from one college response. With type 2 each row shows a course from the
 * course list, and with any other type a live from the live list. getItemCount picks the same list
 * that onBindViewHolder reads, so positions always index the list being bound. Every row inflates
 * the same item layout, whose cover, title and subtitle views the ViewHolder caches. Course rows
 * open the course screen through Navigation, while live rows pass the clicked live to the listener
 * set with setLiveClick.
 */
package com.bellanix.sh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BaseAdapter;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.bean.CollegeBean;
import com.bellanix.sh.utils.Navigation;

import java.util.List;

/**
 * Type 2 lists the recommended courses, type 3 the lives.
 */
public class MyCollegeAdapter extends BaseAdapter<MyCollegeAdapter.ViewHolder> {
    private final Context context;
    /**
     * Chooses the list for both binding and counting: 2 means courses, and any other value means
     * lives.
     */
    private final int type;
    private final CollegeBean.DataBean data;
    /**
     * Read only when a live row is clicked, not when it is bound.
     */
    private ILiveClickListener liveClick;

    public interface ILiveClickListener {
        void liveClick(CollegeBean.DataBean.LivelistBean bean);
    }

    public MyCollegeAdapter(Context context, int type, CollegeBean.DataBean data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

    public void setLiveClick(ILiveClickListener liveClick) {
        this.liveClick = liveClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_college, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (type == 2) {
            CourseClassModel.DataBean course = data.getCourselist().get(position);
            setImage(context, course.getImgUrl(), holder.cover, R.mipmap.holder_cover);
            holder.title.setText(course.getName());
            // The price arrives as text and is shown after a yen sign, e.g. "12.5" becomes ¥12.5.
            holder.sub.setText("¥" + course.getPrice());
            holder.itemView.setOnClickListener(v -> Navigation.getInstance()
                    .startDrmCoursesActivity(context, course.getId(), course.getIsBuy(), null, null, 0));
        } else {
            CollegeBean.DataBean.LivelistBean live = data.getLivelist().get(position);
            String status = live.getStatus();
            setImage(context, live.getImgUrl(), holder.cover, R.mipmap.holder_cover);
            holder.title.setText(live.getTitle());
            // Status "0" shows a booking label with the start time, "1" a live label, and any
            // other value a replay label.
            if (status.equals("0")) {
                holder.sub.setText("预约 " + live.getStartTime());
            } else if (status.equals("1")) {
                holder.sub.setText("直播中");
            } else {
                holder.sub.setText("回放");
            }
            holder.itemView.setOnClickListener(v -> liveClick.liveClick(live));
        }
    }

    @Override
    public int getItemCount() {
        List<?> list = type == 2 ? data.getCourselist() : data.getLivelist();
        // A null list counts as zero rows, so a response with no courses shows an empty list.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three views once for each inflated row, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView sub;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_item_cover);
            title = itemView.findViewById(R.id.tv_item_title);
            sub = itemView.findViewById(R.id.tv_item_sub);
        }
    }
}
