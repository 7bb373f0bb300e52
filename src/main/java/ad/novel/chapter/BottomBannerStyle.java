/*
 * Shows a bottom banner ad in a FrameLayout container and swaps in a new ad every 20 seconds while
 * the container is attached. createContentView builds the container, binds the first ad through
 * bindViews and posts AttachCheckTask. That task, or resume, schedules a BannerRefreshTask on the
 * Timer. Each run calls requestAd, and every loaded ad comes back to BannerAdListener, which
 * replaces adData and calls bindViews again. Refresh stops when the app goes to background, and
 * teardown runs when BannerDetachListener sees the container detach.
 */
package ad.novel.chapter;

import ad.novel.contract.BaseNovelAdStyle;
import ad.novel.wrapper.NovelAdStyleManager;

import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.Logger;
import app.plugin.path.MainThreadHandler;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import java.util.Timer;
import java.util.TimerTask;

public class BottomBannerStyle extends BaseNovelAdStyle {
    /**
     * Created once and kept across refreshes; each new banner view replaces its children.
     */
    public FrameLayout container;
    /**
     * One Timer for the banner's whole life; once destroy cancels it, any later schedule call
     * throws IllegalStateException, which scheduleRefresh catches and prints.
     */
    public final Timer timer;
    /**
     * Re-pointed by each bindViews call, so it refers to the close layout inside the newest
     * layout.
     */
    public RelativeLayout closeLayout;
    /**
     * Set once the app goes to background and never reset here; only AttachCheckTask checks it,
     * resume does not.
     */
    public volatile boolean stopped = false;
    /**
     * Null when no refresh is scheduled; a cancelled TimerTask cannot be scheduled again, so
     * cancelRefresh clears it and the next scheduleRefresh builds a new one.
     */
    public volatile TimerTask refreshTask;
    public final Object target;
    /**
     * requestAd sends nothing unless both requestParams and target are non-null.
     */
    public final NativeAdRequestParams requestParams;

    public RelativeLayout bannerRoot;
    public ImageView iconView;
    public TextView titleView;
    public TextView actionView;
    public ImageView closeButton;


    public BottomBannerStyle(NativeAdRequestParams requestParams, Object target, String styleName) {
        super(styleName);
        this.requestParams = requestParams;
        this.target = target;
        timer = new Timer();
    }

    /**
     * Static accessors through which AttachCheckTask, BannerAdListener, BannerCloseListener,
     * BannerDetachListener and BannerRefreshTask reach this banner.
     */
    public static boolean isStopped(BottomBannerStyle style) {
        return style.stopped;
    }

    public static FrameLayout getContainer(BottomBannerStyle style) {
        return style.container;
    }

    public static void startAutoRequest(BottomBannerStyle style) {
        style.scheduleRefresh();
    }

    public static RelativeLayout getCloseLayout(BottomBannerStyle style) {
        return style.closeLayout;
    }

    public static void refreshAd(BottomBannerStyle style) {
        style.requestAd();
    }

    public static View buildBannerView(BottomBannerStyle style, int adType) {
        return style.bindViews(adType);
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_bottom_banner_style01";
    }

    /**
     * Unlike the base destroy this does not call releaseResources; BannerDetachListener calls it
     * right after destroy.
     */
    @Override
    public void destroy() {
        try {
            // 释放广告资源
            adData.destroy();
            // 取消轮询
            cancelRefresh();
            // The banner is done, so its Timer thread ends too.
            timer.cancel();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public View createContentView() {
        try {
            // attachDetachListener is called here, after the container exists; the call from
            // createView runs while container is still null and adds nothing.
            if (container == null) {
                container = new FrameLayout(activity);
                attachDetachListener();
            }
            container.addView(bindViews(adData.getAdPatternType()));
            // The first refresh starts 20,000 ms after the view is built, and only if the
            // container is attached by then.
            MainThreadHandler.getInstance().postDelayed(new AttachCheckTask(this), 20 * 1000L);
            return container;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void resume() {
        super.resume();
        // isAttachedToWindow exists from API 19, so below KITKAT resume only resumes the ad data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (container != null && container.isAttachedToWindow()) {
                // If a task is already scheduled, Timer.schedule throws IllegalStateException
                // inside scheduleRefresh; it is caught there, so the running schedule stays as it
                // is.
                scheduleRefresh();
            }
        }
    }

    public final void requestAd() {
        if (requestParams != null && target != null) {
            Logger.logError("request native ad");
            NativeAdOptions.requestNativeAd(requestParams, new BannerAdListener(this, target));
        }
    }

    public final void scheduleRefresh() {
        try {
            if (refreshTask == null)
                refreshTask = new BannerRefreshTask(this);
            if (timer != null && refreshTask != null) {
                Logger.logError("start banner auto request");
                // Delay 0 sends one request at once, then one every 20,000 ms, all on the Timer
                // thread rather than the main thread.
                timer.schedule(refreshTask, 0, 20 * 1000L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void cancelRefresh() {
        try {
            Logger.logError("stop banner auto request");
            if (refreshTask != null)
                refreshTask.cancel();
            // Set to null even when there was nothing to cancel, so resume or AttachCheckTask can
            // later schedule a fresh task.
            refreshTask = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAppBackground() {
        stopped = true;
        cancelRefresh();
    }

    @Override
    public void applyColor(String color) {
        try {
            // The color argument is ignored; all four values are read again from
            // NovelAdStyleManager, the same ones bindViews applies.
            bannerRoot.setBackgroundColor(Color.parseColor(NovelAdStyleManager.getInstance().getCardBorderColor()));
            titleView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getSecondaryTextColor()));
            actionView.setBackground(NovelAdStyleManager.getInstance().getBottomBannerBtnBackground());
            actionView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getCtrBtnTextColor()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reads its views from contentView and its content from adData, so callers must set both
     * first. It appends to clickViews and creativeViews, which BannerAdListener clears beforehand.
     */
    public final View bindViews(int adType) {
        bannerRoot = contentView.findViewById(R.id.banner_root_layout);
        iconView = contentView.findViewById(R.id.banner_icon_image);
        titleView = contentView.findViewById(R.id.banner_title_text);
        actionView = contentView.findViewById(R.id.banner_action_text);
        closeButton = contentView.findViewById(R.id.banner_close_image);
        closeLayout = contentView.findViewById(R.id.banner_close_layout);
        if (closeButton != null)
            closeButton.setOnClickListener(new BannerCloseListener(this));
        // The icon box is fixed at 90 by 50 dp, converted to pixels with the app context.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
        params.height = DisplayUtils.dp2px(CoreInit.sContext, 50);
        params.width = DisplayUtils.dp2px(CoreInit.sContext, 90);
        iconView.setLayoutParams(params);
        titleView.setText(adData.getDesc());
        // Only app ads change the action text; other ads keep the text from the layout.
        if(adData.isAppAd())
            actionView.setText("立即下载");
        // Three-image ads show only their first image; any other pattern type loads nothing into
        // the icon.
        if (adType == INativeAdData.NATIVE_2IMAGE_2TEXT || adType == INativeAdData.NATIVE_1IMAGE_2TEXT)
            ImageLoader.getInstance().loadRounded(iconView, adData.getImgUrl(), 4);
        else if (adType == INativeAdData.NATIVE_3IMAGE)
            ImageLoader.getInstance().loadRounded(iconView, adData.getImgList().get(0), 4);
        bannerRoot.setBackgroundColor(Color.parseColor(NovelAdStyleManager.getInstance().getCardBorderColor()));
        titleView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getSecondaryTextColor()));
        actionView.setBackground(NovelAdStyleManager.getInstance().getBottomBannerBtnBackground());
        actionView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getCtrBtnTextColor()));
        // Icon and title go to bindAdToView as click views and the action text as the creative
        // view.
        clickViews.add(iconView);
        clickViews.add(titleView);
        creativeViews.add(actionView);
        // Wrap-content params with 6 dp left and top margins for bindAdToView, whose returned view
        // is what goes into the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dp2px(CoreInit.sContext, 6);
        layoutParams.topMargin = DisplayUtils.dp2px(CoreInit.sContext, 6);
        return adData.bindAdToView(activity, contentView, null, layoutParams, 0, clickViews, creativeViews);
    }

    @Override
    public void attachDetachListener() {
        if (container != null)
            container.addOnAttachStateChangeListener(new BannerDetachListener(this));
    }
}
