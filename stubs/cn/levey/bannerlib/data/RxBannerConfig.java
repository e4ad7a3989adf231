// Stand-in for the RxBanner library (not served here): the banner's settings.
package cn.levey.bannerlib.data;

public class RxBannerConfig {
    private String emptyViewText = "";

    public String getEmptyViewText() {
        return emptyViewText;
    }

    public void setEmptyViewText(String emptyViewText) {
        this.emptyViewText = emptyViewText;
    }
}
