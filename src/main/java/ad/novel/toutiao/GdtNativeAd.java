/*
 * One ad source in the chain, backed by the Gdt unified native SDK. loadAd requests a single ad
 * with GdtUnifiedListener as the callback; that listener stores the result in adData, preloads
 * video material and reports the source itself as the loaded ad. The app then reads the ad fields
 * through the getters, which return empty, 0 or -1 values while adData is null. It calls
 * bindAdToView to wrap its own view in the SDK container, add a MediaView for video ads and attach
 * the event and media listeners.
 */
package ad.novel.toutiao;

import app.plugin.path.DisplayUtils;
import app.plugin.path.Logger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends BaseNativeAd {


    public GdtNativeAd(AdLoaderChain loader) {
        super(loader);
    }

    /**
     * Null until GdtUnifiedListener receives a non-empty list.
     */
    public NativeUnifiedADData adData;

    @Override
    public void loadAd(NativeAdRequestParams params) {


        try {
            // The SDK object is built with the app-wide CoreInit context. loadData(1) asks for one
            // ad, and the video duration bounds 0 and 30 are passed through as given.
            NativeUnifiedAD ad = new NativeUnifiedAD(CoreInit.sContext, params.getAdGdtCodeId(), new GdtUnifiedListener(this));
            ad.setMinVideoDuration(0);
            ad.setMaxVideoDuration(30);
            ad.loadData(1);
        } catch (Throwable e) {
            e.printStackTrace();
            onNativeAdFailed(e.getMessage());
        }

    }

    /**
     * Only video ads are preloaded, and GdtVideoPreloadListener only logs the outcome.
     */
    public final void preloadVideo() {
        if (adData == null) {
            return;
        }
        //视频广告
        if (adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO) {
            Logger.logError("正在加载视频素材");
            adData.preloadVideo(new GdtVideoPreloadListener(this));
        }
    }

    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }

    /**
     * Needs adData to be non-null. It is called only from bindAdToView, after the SDK bind.
     */
    public final void bindEventListener() {
        adData.setNativeAdEventListener(new GdtEventListener(this));
    }

    @Override
    public int getAdPatternType() {
        return adData != null ? adData.getAdPatternType() : -1;
    }

    @Override
    public int getAppStatus() {
        return adData != null ? adData.getAppStatus() : -1;
    }

    /**
     * Returns the longer of title and description. A 12-character title with a 30-character
     * description gives the description; 30 and 12 give the title; a tie gives the description. An
     * exception falls back to the plain description.
     */
    @Override
    public String getDesc() {
        try {
            if (adData != null && adData.getTitle().length() > adData.getDesc().length()) {
                return adData.getTitle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adData != null ? adData.getDesc() : "";
    }

    @Override
    public String getIconUrl() {
        return adData != null ? adData.getIconUrl() : "";
    }

    @Override
    public List<String> getImgList() {
        return adData != null ? adData.getImgList() : new ArrayList<String>();
    }

    @Override
    public String getImgUrl() {
        return adData != null ? adData.getImgUrl() : "";
    }

    @Override
    public int getPictureHeight() {
        return adData != null ? adData.getPictureHeight() : 0;
    }

    @Override
    public int getPictureWidth() {
        return adData != null ? adData.getPictureWidth() : 0;
    }

    /**
     * The same id that buildAdList maps to GdtNativeAd.
     */
    @Override
    public int getAdSrc() {
        return 10002;
    }
    /**
     * Mirror of getDesc that returns the shorter of the two. Title 12 with description 30 gives
     * the title, 30 and 12 give the description, and a tie gives the title.
     */
    @Override
    public String getTitle() {
        try {
            if (adData == null || adData.getTitle().length() <= adData.getDesc().length()) {
                return adData != null ? adData.getTitle() : "";
            }
            return adData.getDesc();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adData != null ? adData.getTitle() : "";
    }

    @Override
    public boolean isAppAd() {
        return adData != null && adData.isAppAd();
    }

    @Override
    public void resume() {
        if (adData != null) {
            adData.resume();
        }
    }

    /**
     * Short form with no root view and no layout params, so any media view goes inside the ad
     * container.
     */
    @Override
    public ViewGroup bindAdToView(Context context, View view, Integer adHeight, Object clickViews, Object creativeViews) {
        return bindAdToView(context, view, null, null, adHeight, clickViews, creativeViews);
    }

    /**
     * Without a native view, a context or a click view list, an empty FrameLayout is returned and
     * nothing is bound. An exception in any step below also gives an empty FrameLayout.
     */
    @Override
    public ViewGroup bindAdToView(Context context, View nativeView, ViewGroup rootView, Object params, Integer adHeight, Object clickViews, Object creativeViews) {
        if (nativeView == null || context == null || clickViews == null) {
            return new FrameLayout(context == null ? CoreInit.sContext : context);
        }
        try {
            FrameLayout.LayoutParams adParams;
            List<View> clickViewList;
            List<View> creativeViewList;
            MediaView mediaView = null;
            // 外容器
            FrameLayout bindView = new FrameLayout(context);
            //点击区域
            NativeAdContainer nativeAdContainer = new NativeAdContainer(context);
            //默认参数
            adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //优先级渲染参数
            if (params instanceof FrameLayout.LayoutParams) {
                // Any other params value, including null, keeps the WRAP_CONTENT default.
                adParams = (FrameLayout.LayoutParams) params;
            }
            //可点击广告广告渲染
            clickViewList = (List<View>) clickViews;
            // A null creativeViews becomes an empty list. clickViews is cast without a check and
            // may have the media view appended, so the caller's list changes.
            if (creativeViews != null) {
                creativeViewList = (List<View>) creativeViews;
            } else {
                creativeViewList = new ArrayList<>();
            }
            //父容器添加子容器
            nativeAdContainer.addView(nativeView);
            // With no rootView the media view goes inside the ad container, below the native view;
            // with a rootView it is added to rootView instead. In both cases it joins the click
            // views, so taps on the video count as clicks.
            if (adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO && rootView == null) {
                mediaView = new MediaView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // adHeight is in dp. For example, 200 is converted to pixels using the CoreInit
                // context.
                layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, adHeight);
                nativeAdContainer.addView(mediaView, layoutParams);
                clickViewList.add(mediaView);
            } else if (adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO && rootView != null) {
                mediaView = new MediaView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, adHeight);
                rootView.addView(mediaView, layoutParams);
                clickViewList.add(mediaView);
            }
            // The media view is already in place when the SDK binds the container. The media and
            // event listeners are attached only after this call.
            adData.bindAdToView(context, nativeAdContainer, adParams, clickViewList, creativeViewList);
            // For a video ad, mediaView is non-null here, because one of the two branches above
            // always creates it for the video pattern.
            if (adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO) {
                //视频
                bindMediaListener(mediaView);
            }
            bindEventListener();
            // 绑定到广告位
            bindView.addView(nativeAdContainer);
            return bindView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new FrameLayout(context);
    }

    /**
     * Builds a fresh set of video options on each call and binds the media view with a
     * GdtMediaListener. When mediaView is null, nothing is bound.
     */
    public final void bindMediaListener(MediaView mediaView) {
        VideoOption videoOption = new VideoOption.Builder()
                //设置视频自动播放
                .setAutoPlayPolicy(1)
                //设置视频自动播放的时候，是否显示进度条
                .setNeedProgressBar(true)
                //设置视频是否支持用户点击进行暂停
                .setEnableUserControl(false)
                //设置是否需要展示视频封面
                .setNeedCoverImage(true)
                //设置视频自动播放的时候是否静音
                .setAutoPlayMuted(true)
                //设置是否支持视频详情页
                .setEnableDetailPage(true)
                //设置详情页是否静音
                .setDetailPageMuted(false)
                .build();
        if (mediaView != null) {
            //绑定 mediaView
            adData.bindMediaView(mediaView, videoOption, new GdtMediaListener(this));
        }
    }
}
