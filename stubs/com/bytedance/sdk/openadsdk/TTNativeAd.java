/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): one served native ad from
 * standin.ServedAds. Registering views reports a show, a click on a registered view reports a
 * click, both on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final Context context;
    private final AdSlot slot;
    private final JSONObject ad;
    private View adView;

    TTNativeAd(Context context, AdSlot slot, JSONObject ad) {
        this.context = context;
        this.slot = slot;
        this.ad = ad;
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDescription() {
        return ad.optString("desc");
    }

    public TTImage getIcon() {
        return new TTImage(ad.optString("iconUrl"), 0, 0);
    }

    public List<TTImage> getImageList() {
        List<TTImage> list = new ArrayList<>();
        String imageUrl = ad.optString("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            list.add(new TTImage(imageUrl, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight()));
        }
        return list;
    }

    public int getImageMode() {
        return ad.optInt("imageMode");
    }

    public int getInteractionType() {
        return ad.optBoolean("isApp") ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** The fill has no logo. */
    public Bitmap getAdLogo() {
        return null;
    }

    /** The video of a video ad, drawn as a plain view with the served title. */
    public View getAdView() {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText(getTitle());
            adView = view;
        }
        return adView;
    }

    /** Nothing is downloaded by the stand-in. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }
}
