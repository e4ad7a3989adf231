/*
 * Shows short-video entries as a cover image, a title and a like count, and opens the short-play
 * screen for a tapped entry. setData replaces the whole list and redraws it, and each bind reads
 * the entry at its position from the adapter's own copy.
 */
package com.bellanix.sh.v4;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BaseAdapter;
import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

public class MySVideoAdapter extends BaseAdapter<MySVideoAdapter.MySViewHolder> {
    private static final String TAG = "MySVideoAdapter";
    /**
     * Starts empty and is only cleared and refilled, never replaced, so it is never null; setData
     * copies the elements into it, so later changes to the caller's list do not show here.
     */
    private List<BKDModel.DataBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public MySViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_video_item, parent, false);
        return new MySViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySViewHolder holder, int position) {
        if (mData == null)return;

        BKDModel.DataBean dataBean = mData.get(position);

        setImage(holder.itemView.getContext(), dataBean.getFirstImage(), holder.cover, R.mipmap.holder_cover);

        holder.title.setText(dataBean.getTitle());
        // Appending "" turns the like count into a String for setText.
        holder.zan.setText(dataBean.getLikeNumber()+"");

        // The listener is set again on every bind, so a recycled holder opens the entry and the
        // position it shows now, not the ones from its earlier use.
        holder.itemView.setOnClickListener(view -> {
            Navigation.getInstance().startShortPlayActivity(holder.itemView.getContext(), dataBean, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() != 0 ? mData.size() : 0;
    }

    /**
     * The argument must not be null, since addAll on null throws a NullPointerException after the
     * old list has already been cleared.
     */
    public void setData(List<BKDModel.DataBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }


    /**
     * Looks up the three views of one s_video_item row once per inflation, so binds only set
     * content.
     */
    public class MySViewHolder extends RecyclerView.ViewHolder {

        //图片
        ImageView cover;

        //标题
        TextView title;

        //点赞数
        TextView zan;


        public MySViewHolder(@NonNull View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.iv_s_video_cover);
            title = itemView.findViewById(R.id.tv_s_video_title);
            zan = itemView.findViewById(R.id.iv_s_video_zan);
        }
    }
}
