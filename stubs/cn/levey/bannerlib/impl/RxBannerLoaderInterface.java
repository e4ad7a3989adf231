// Stand-in for the RxBanner library (not served here): loads one banner item into its image view.
package cn.levey.bannerlib.impl;

import android.content.Context;
import android.widget.ImageView;

public interface RxBannerLoaderInterface {
    void show(Context context, Object path, ImageView imageView);
}
