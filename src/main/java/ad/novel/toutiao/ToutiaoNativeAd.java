/*
 * Adapts a TTNativeAd from the ad SDK to the BaseNativeAd contract. loadAd builds an AdSlot from
 * the request's code id and asks the SDK for native or feed ads, with TtNativeListener or
 * TtFeedListener receiving the result. The ad itself lives in the ttNativeAd field, which the
 * static accessors read and write and which the getters and binders all read; most getters return
 * empty values while it is null. bindAdToView wraps the caller's view in a FrameLayout and adds
 * the SDK video view for image modes 5 and 15. It then registers click views, the download
 * listener and the ad logo on that same ad object.
 */
package ad.novel.toutiao;

import app.plugin.path.DisplayUtils;
import app.plugin.path.Logger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNativeAd extends BaseNativeAd {
    public ToutiaoNativeAd(AdLoaderChain adLoaderChain) {
        super(adLoaderChain);
    }

    /**
     * The ad every getter and binder works on; it is null until set, and most getters then return
     * "", an empty list, 0 or false.
     */
    public TTNativeAd ttNativeAd = null;

    public static TTNativeAd getNativeAd(ToutiaoNativeAd ad) {
        return ad.ttNativeAd;
    }

    /**
     * Returns the ad it stored, so a caller can set the field and use the value in one expression.
     */
    public static TTNativeAd setNativeAd(ToutiaoNativeAd ad, TTNativeAd nativeAd) {
        ad.ttNativeAd = nativeAd;
        return nativeAd;
    }

    @Override
    public void loadAd(final NativeAdRequestParams params) {
        // TextUtils.isEmpty is true for both null and "", so either one fails the load at once
        // through onNativeAdFailed without reaching the SDK.
        if (TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
            this.onNativeAdFailed("ad is null");
            Logger.error("tt_native", "广告id为空");
            return;
        }
        try {
            // The AdNative is created from the app-wide CoreInit.sContext, not from an activity.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CoreInit.sContext);
            String adToutiaoCodeId = params.getAdToutiaoCodeId();
            // Style code 10002 requests native ads with setNativeAdType(1) through loadNativeAd
            // and TtNativeListener; every other code requests feed ads through loadFeedAd and
            // TtFeedListener. Both ask for up to three ads at an accepted image size of 600x320.
            if (params.getAdStyleCodeId() == 10002) {
                Logger.error("tt_native", "adToutiaoCodeId" + "---bottom---" + adToutiaoCodeId);
                AdSlot adSlot = new AdSlot.Builder()
                        .setSupportDeepLink(true)
                        .setCodeId(adToutiaoCodeId)
                        .setNativeAdType(1)
                        .setImageAcceptedSize(600, 320)
                        .setAdCount(3).build();

                ttAdNative.loadNativeAd(adSlot, new TtNativeListener(this));
            } else {
                Logger.error("tt_native", "adToutiaoCodeId" + "---draw---" + adToutiaoCodeId);
                AdSlot adSlot = new AdSlot.Builder()
                        .setSupportDeepLink(true)
                        .setCodeId(adToutiaoCodeId)
                        .setImageAcceptedSize(600, 320)
                        .setAdCount(3).build();

                ttAdNative.loadFeedAd(adSlot, new TtFeedListener(this));
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable from creating the AdNative or building the slot becomes a load
            // failure, reported with its message.
            this.onNativeAdFailed(e.getMessage());
        }
    }

    @Override
    public ViewGroup bindAdToView(Context context, View view, Integer adHeight, Object clickViews, Object creativeViews) {
        // The short form passes no container and no logo layout params, so a video view goes into
        // the returned FrameLayout and the logo gets wrap-content params.
        return bindAdToView(context, view, null, null, adHeight, clickViews, creativeViews);
    }


    /**
     * bindAdToView calls this before interaction is registered; it does nothing when no ad is
     * held.
     */
    public final void bindDownloadListener() {
        if (ttNativeAd == null) {
            return;
        }
        // Only the download interaction type, the same type isAppAd reports as an app ad, gets
        // download status callbacks.
        if (ttNativeAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ttNativeAd.setDownloadListener(new TtDownloadListener(this));
    }


    @Override
    public int getAdSrc() {
        return 10001;
    }

    @Override
    public int getAdPatternType() {
        // A single-image URL decides between the two image-plus-text patterns by whether an icon
        // URL exists, so an image-mode-3 ad with an icon gives NATIVE_2IMAGE_2TEXT. When nothing
        // matches, -1 comes back; for example, image mode 2 with an empty image list gives -1.
        String imageUrl = this.getImgUrl();
        String iconUrl = this.getIconUrl();
        int adPattern = -1;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!TextUtils.isEmpty(iconUrl)) {
                adPattern = INativeAdData.NATIVE_2IMAGE_2TEXT;
            } else {
                adPattern = INativeAdData.NATIVE_1IMAGE_2TEXT;
            }
        } else {
            // Without a single image URL the pattern follows the SDK's image mode
            if (ttNativeAd.getImageMode() == 4) {
                adPattern = INativeAdData.NATIVE_3IMAGE;
            } else if (ttNativeAd.getImageMode() == 5) {
                adPattern = INativeAdData.NATIVE_VIDEO;
            } else if (ttNativeAd.getImageMode() == 15) {
                adPattern = INativeAdData.NATIVE_VERTICAL_VIDEO;
            }
        }
        return adPattern;
    }

    @Override
    public String getDesc() {
        // Returns the longer of title and description, and the description on a tie: with title
        // "Read now" (8 chars) and description "Free chapters today" (19) it returns the
        // description. If the comparison throws, for example on a null title, it falls through to
        // the description.
        try {
            if (ttNativeAd != null) {
                String title = ttNativeAd.getTitle();
                String desc = ttNativeAd.getDescription();
                if (title.length() > desc.length()) {
                    return ttNativeAd.getTitle();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ttNativeAd != null ? ttNativeAd.getDescription() : "";
    }

    @Override
    public String getIconUrl() {
        // Assumes getIcon() is non-null whenever an ad is held.
        return ttNativeAd != null ? ttNativeAd.getIcon().getImageUrl() : "";
    }

    @Override
    public int getAppStatus() {
        return 0;
    }

    @Override
    public List<String> getImgList() {
        // Builds a new list of every image URL in the SDK's order; it is empty, never null, when
        // there is no ad or no images.
        List<String> imgList = new ArrayList<>();
        if (ttNativeAd == null)
            return imgList;
        List<TTImage> tTImgList = ttNativeAd.getImageList();
        if (tTImgList == null || tTImgList.isEmpty())
            return imgList;
        for (TTImage image : tTImgList) {
            imgList.add(image.getImageUrl());
        }
        return imgList;
    }

    @Override
    public String getImgUrl() {
        // Only image modes 2 and 3 yield a URL, the first image's. Every other mode, including 4
        // and the video modes, returns "", and that empty result sends getAdPatternType to its
        // image-mode branch.
        if (ttNativeAd == null)
            return "";
        if (ttNativeAd.getImageMode() != 2 && ttNativeAd.getImageMode() != 3)
            return "";
        List<TTImage> tTImgList = ttNativeAd.getImageList();
        if (tTImgList == null || tTImgList.isEmpty())
            return "";
        TTImage ttImage = tTImgList.get(0);
        if (ttImage == null) return "";
        return ttImage.getImageUrl();
    }

    @Override
    public int getPictureHeight() {
        // Height of the first image. A null ad, a null or empty list, or a null first image throws
        // inside the try and yields 0.
        try {
            TTImage ttImage = ttNativeAd.getImageList().get(0);
            return ttImage.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getPictureWidth() {
        // Same rule as getPictureHeight, applied to width.
        try {
            TTImage ttImage = ttNativeAd.getImageList().get(0);
            return ttImage.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String getTitle() {
        // Mirror of getDesc: returns the shorter of the two, and the title on a tie, so the same
        // example gives "Read now". With no ad it returns a single space, not "".
        try {
            if (ttNativeAd != null) {
                String title = ttNativeAd.getTitle();
                String desc = ttNativeAd.getDescription();
                if (title.length() > desc.length()) {
                    return ttNativeAd.getDescription();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ttNativeAd != null ? ttNativeAd.getTitle() : " ";
    }

    @Override
    public boolean isAppAd() {
        if (ttNativeAd == null) return false;
        if (ttNativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return true;
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {
    }

    @Override
    public ViewGroup bindAdToView(Context context, View customView, ViewGroup container, Object layoutParams, Integer adHeight, Object clickViews, Object creativeViews) {
        // A missing view, context or click list gives back an empty FrameLayout, built on
        // CoreInit.sContext when context is null, so callers get a ViewGroup rather than null.
        if (customView == null
                || context == null
                || clickViews == null) {
            return new FrameLayout(context == null ? CoreInit.sContext : context);
        }
        try {
            // clickViews must be a mutable List<View>, because a video view is appended
            // to it below.
            List<View> clickViewList = (List<View>) clickViews;
            List<View> creativeViewList = new ArrayList<>();
            if (creativeViews != null) {
                creativeViewList = (List<View>) creativeViews;
            }
            FrameLayout fl_ad_parent = new FrameLayout(context);


            // Only an Activity context is passed to the SDK here; registerInteraction sets it
            // again from the parent's context.
            if (context instanceof Activity) {
                ttNativeAd.setActivityForDownloadApp((Activity) context);
            }
            bindDownloadListener();
            // Video ads show the SDK's own view, in the given container if there is one
            if (ttNativeAd.getImageMode() == 5 || ttNativeAd.getImageMode() == 15) {
                if (container == null) {
                    View view = ttNativeAd.getAdView();
                    FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tempLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    // adHeight is treated as dp and converted with the app context; a null
                    // adHeight throws here and ends in the empty FrameLayout returned at the
                    // bottom.
                    tempLayoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, adHeight.intValue());
                    clickViewList.add(view);
                    fl_ad_parent.addView(view, tempLayoutParams);
                } else {
                    // With a container, the video view goes into that container instead of the
                    // returned parent, but it still joins the click views.
                    View view = ttNativeAd.getAdView();
                    FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tempLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    tempLayoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, adHeight.intValue());
                    clickViewList.add(view);
                    container.addView(view, tempLayoutParams);
                }
            }

            // customView is added after any video view, so it draws above it in the returned
            // parent.
            fl_ad_parent.addView(customView);
            registerInteraction(fl_ad_parent, clickViewList, creativeViewList);
            // The logo goes in last, so it draws above the content.
            addAdLogo(context, fl_ad_parent, layoutParams);
            return fl_ad_parent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the partly built parent is discarded.
        return new FrameLayout(context);
    }

    /**
     * layoutParams are used only when they are FrameLayout.LayoutParams. Anything else, null
     * included, gets wrap-content params with no gravity, which places the logo in FrameLayout's
     * default top-start corner.
     */
    public final void addAdLogo(Context context, FrameLayout fl_ad_parent, Object layoutParams) {
        if (fl_ad_parent == null)
            return;
        if (ttNativeAd == null) {
            return;
        }
        try {
            if (ttNativeAd.getAdLogo() != null) {
                FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    tempLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                }

                ImageView iv_ad_log = new ImageView(context);
                iv_ad_log.setImageBitmap(ttNativeAd.getAdLogo());
                fl_ad_parent.addView(iv_ad_log, tempLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerInteraction(FrameLayout fl_ad_parent, List<View> clickViews, List<View> creativeViews) {
        if (ttNativeAd == null) {
            return;
        }
        // The parent's context is cast to Activity for the SDK; a non-Activity context throws
        // here, and bindAdToView's catch handles it.
        ttNativeAd.setActivityForDownloadApp((Activity) fl_ad_parent.getContext());
        // The whole parent is registered as the ad container with the given click and creative
        // lists, and TtInteractionListener receives the SDK's interaction callbacks for this ad.
        ttNativeAd.registerViewForInteraction(fl_ad_parent, clickViews, creativeViews, null, new TtInteractionListener(this));
    }
}
