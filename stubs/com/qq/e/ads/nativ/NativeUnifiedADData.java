/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): one served ad from
 * standin.ServedAds. Binding reports an exposure, a click on a bound view reports a click, both on
 * the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {

    private final JSONObject ad;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(JSONObject ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDesc() {
        return ad.optString("desc");
    }

    public String getIconUrl() {
        return ad.optString("iconUrl");
    }

    public String getImgUrl() {
        return ad.optString("imageUrl");
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getImgUrl())) {
            list.add(getImgUrl());
        }
        return list;
    }

    /** The fill gives no picture size. */
    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getAdPatternType() {
        return ad.optInt("patternType");
    }

    public boolean isAppAd() {
        return ad.optBoolean("isApp");
    }

    /** Nothing is downloaded or installed by the stand-in. */
    public int getAppStatus() {
        return 0;
    }

    /** No video file is fetched; the cache is reported ready. */
    public void preloadVideo(VideoPreloadListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onVideoCached);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>(clickViews);
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        // Posted, so a listener set right after binding hears the exposure.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.setOnClickListener(v -> listener.onVideoClicked());
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
