/*
 * TimerTask run on the banner's Timer thread; each run sends one new native ad request.
 */
package ad.novel.chapter;

import java.util.TimerTask;

public class BannerRefreshTask extends TimerTask {

    public final BottomBannerStyle style;

    public BannerRefreshTask(BottomBannerStyle style) {
        this.style = style;
    }

    @Override
    public void run() {
        BottomBannerStyle.refreshAd(style);
    }
}
