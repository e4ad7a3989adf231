// Stand-in for the RxBanner library (not served here): a ViewPager showing one image per item
// through the loader, turning to the next page every few seconds while started and resumed.
package cn.levey.bannerlib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.levey.bannerlib.data.RxBannerConfig;
import cn.levey.bannerlib.impl.RxBannerClickListener;
import cn.levey.bannerlib.impl.RxBannerLoaderInterface;

public class RxBanner extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final TextView emptyView;
    private List<Object> datas = new ArrayList<>();
    private RxBannerLoaderInterface loader;
    private RxBannerConfig config = new RxBannerConfig();
    private RxBannerClickListener clickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            postDelayed(this, INTERVAL);
        }
    };

    public RxBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        addView(pager);
        addView(emptyView);
    }

    public void setLoader(RxBannerLoaderInterface loader) {
        this.loader = loader;
    }

    public void setConfig(RxBannerConfig config) {
        this.config = config;
    }

    public RxBanner setDatas(List<?> list) {
        datas = new ArrayList<>(list);
        return this;
    }

    public RxBanner setOnBannerClickListener(RxBannerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void start() {
        final List<Object> items = datas;
        emptyView.setText(config.getEmptyViewText());
        emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = items.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (loader != null) {
                    loader.show(getContext(), item, image);
                }
                image.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, item);
                    }
                });
                image.setOnLongClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemLongClick(position, item);
                    }
                    return clickListener != null;
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        onResume();
    }

    public void onResume() {
        removeCallbacks(turn);
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    public void onPause() {
        removeCallbacks(turn);
    }
}
