// Stand-in for the RxBanner library (not served here): taps on a banner item.
package cn.levey.bannerlib.impl;

public interface RxBannerClickListener {
    void onItemClick(int position, Object data);

    void onItemLongClick(int position, Object data);
}
