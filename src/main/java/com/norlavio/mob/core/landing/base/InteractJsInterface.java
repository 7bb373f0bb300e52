/*
 * Lets a WebView page drive native and TuiA ads through an object bound under the name "android".
 * Page calls arrive on the @JavascriptInterface methods, which Android runs off the UI thread, so
 * any view or WebView work is posted to MainThreadHandler as a task object. Results reach the page
 * as "javascript:" URLs sent through callJsInterface. getTuiACustomAd stores the AdLoader that
 * doShow and doClick later report on. The native ad in mNativeAdData is read by showNativeAd,
 * renderAdContent, closeNativeAd, resume and destroy, and no method here assigns it.
 */
package com.norlavio.mob.core.landing.base;

import app.landing.bridge.AdLoadJsCallback;
import app.landing.bridge.NativeAdJsListener;
import app.landing.bridge.NativeAdRemoveTask;
import app.landing.bridge.NativeAdRenderTask;
import app.landing.bridge.RewardAdTask;
import app.landing.bridge.WebLoadUrlTask;
import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.MainThreadHandler;
import app.plugin.path.PrefsHelper;
import app.tuia.landing.AdLoader;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.base.view.RoundImageView;
import com.norlavio.mob.core.base.view.WebViewLayout;
import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * js本地交互代码
 */
@NotProguard
public class InteractJsInterface {
    /**
     * InteractAdActivity registers this bridge with the literal "android", which matches this
     * value.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "android";
    /**
     * 交互广告
     */
    public AdLoader mTuiAInteractAd;
    /**
     * Set from outside this class; while it is null, showNativeAd reports onNativeAdFailed and
     * renderAdContent returns null.
     */
    public INativeAdData mNativeAdData;
    public WebView mWebView;
    public WebViewLayout mWebViewLayout;
    public Activity mActivity;
    public ViewGroup mNativeAdContainer;

    /**
     * InteractAdActivity calls this from onDestroy; only the native ad is released here.
     */
    public void destroy() {
        if (mNativeAdData != null) {
            mNativeAdData.destroy();
        }
    }

    /**
     * webViewLayout must be non-null, because its WebView is fetched at once; the activity is the
     * Context for every view this bridge creates.
     */
    public InteractJsInterface(WebViewLayout webViewLayout, Activity activity) {
        mWebViewLayout = webViewLayout;
        mWebView = webViewLayout.getWebView();
        mActivity = activity;

    }

    /**
     * 获取请求参数等信息
     */
    @JavascriptInterface
    public void getDeviceInfo() {
        try {
            // An empty string is sent as userId when nothing is cached.
            String cacheUserId = PrefsHelper.getString("norlavio_reader_config", "sp_user_id", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", cacheUserId);
            jsonObject.put("packageName", CoreInit.sContext.getPackageName());

            // Backslashes are doubled before single quotes are escaped, because the reverse order
            // would also double the backslash just added to each quote. For example, {"n":"it's"}
            // is sent as javascript:onDeviceInfo('{"n":"it\'s"}').
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:onDeviceInfo('");
            // 转义，保证json作为完整的js字符串传入
            builder.append(jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'")).append("')");

            callJsInterface(builder.toString());

        } catch (Exception e) {
            // Any failure, such as CoreInit.sContext not yet being set, is swallowed, and the page
            // then never receives onDeviceInfo.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openRewardVideo(String paramsJson) {
        // A null or empty argument is dropped without calling back to the page.
        if (TextUtils.isEmpty(paramsJson)) {
            return;
        }

        // RewardAdTask receives both this bridge and the raw JSON, and runs on the main thread.
        MainThreadHandler.getInstance().post(new RewardAdTask(this, paramsJson));
    }


    /**
     * 加载交互广告
     */
    @JavascriptInterface
    public void getTuiACustomAd(String adToken) {
        try {
            // A new loader replaces any earlier one on each call, so doShow and doClick always act
            // on the most recent token.
            mTuiAInteractAd = new AdLoader();
            mTuiAInteractAd.handleTokenResponse(adToken, new AdLoadJsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void requestNativeAd(String adSenseCode) {
        try {
            // Throwable is caught here, not just Exception, so errors thrown while requesting the
            // ad also stay inside this call.
            NativeAdOptions.requestNativeAd(adSenseCode, new NativeAdJsListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 交互广告曝光
     */
    @JavascriptInterface
    public void doShow() {
        // Does nothing until getTuiACustomAd has created a loader.
        if (mTuiAInteractAd != null) {
            mTuiAInteractAd.reportShow();
        }
    }

    /**
     * 交互广告点击
     */
    @JavascriptInterface
    public void doClick() {
        if (mTuiAInteractAd != null) {
            mTuiAInteractAd.onAdClicked();
        }
    }

    /**
     * 在主线程中执行js代码
     */
    public final void callJsInterface(String js) {
        // Null or empty scripts are dropped.
        if (TextUtils.isEmpty(js)) {
            return;
        }
        // The WebView must be driven on its UI thread, and callers here may be on the bridge
        // thread, so loading is always posted.
        MainThreadHandler.getInstance().post(new WebLoadUrlTask(this, js));
    }

    @JavascriptInterface
    public void showNativeAd(String callParams) {
        try {
            // The page gets onNativeAdFailed both when no ad is held and when no layout is given.
            if (mNativeAdData == null || TextUtils.isEmpty(callParams)) {
                callJsInterface("javascript:onNativeAdFailed()");
                return;
            }
            // The expected JSON is {"img":{"top","width"},"btn":{"top","width","height","url"}}
            // with integer sizes in dp; a missing key throws a JSONException, which the catch
            // block reports as onNativeAdFailed.
            JSONObject nativeAdParams = new JSONObject(callParams);
            JSONObject imgJson = nativeAdParams.getJSONObject("img");
            JSONObject btnJson = nativeAdParams.getJSONObject("btn");

            int imgTop = imgJson.getInt("top");
            int imgWidth = imgJson.getInt("width");

            int buttonTop = btnJson.getInt("top");
            int buttonWidth = btnJson.getInt("width");
            int buttonHeight = btnJson.getInt("height");
            String buttonUrl = btnJson.getString("url");

            RoundImageView contentImageView = new RoundImageView(mActivity);
            contentImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageView buttonImageView = new ImageView(mActivity);
            buttonImageView.setScaleType(ImageView.ScaleType.FIT_XY);


            // Each list holds just the one view created above.
            List<RoundImageView> imageViews = new ArrayList<>();
            List<ImageView> buttonImageViews = new ArrayList<>();
            imageViews.add(contentImageView);
            buttonImageViews.add(buttonImageView);

            FrameLayout.LayoutParams imageLayoutParams = createAdImageLayoutParams(imgWidth);
            // The button's top margin is measured from the image's top. For example, img.top 100
            // and btn.top 160 give a 60 dp margin.
            FrameLayout.LayoutParams buttonLayoutParams = createAdBtnLayoutParams(buttonTop - imgTop, buttonWidth, buttonHeight);

            // Building the layout and attaching it are left to the main-thread task, which
            // receives the views, their params, the button URL and the image size and offset.
            MainThreadHandler.getInstance().post(new NativeAdRenderTask(this, contentImageView, buttonImageView,
                    imageLayoutParams, buttonLayoutParams, buttonUrl, imgWidth, imageViews, buttonImageViews,imgTop));
        } catch (Exception e) {
            e.printStackTrace();
            callJsInterface("javascript:onNativeAdFailed()");
        }
    }

    @JavascriptInterface
    public void closeNativeAd() {
        if (mNativeAdData != null) {
            mNativeAdData.destroy();
        }
        // The ad is destroyed at once on the calling thread, while removing its views waits for
        // the main thread.
        MainThreadHandler.getInstance().post(new NativeAdRemoveTask(this));
    }

    public final View renderAdContent(RoundImageView imageView, ImageView buttonView,
                                FrameLayout.LayoutParams contentLayoutParams, FrameLayout.LayoutParams buttonLayoutParams, String buttonImgUrl) {
        // Returns null when any argument is missing, when no ad is held, or, below, when a
        // three-image ad has no images or any step throws.
        if (imageView == null || buttonView == null || contentLayoutParams == null || buttonLayoutParams == null
                || TextUtils.isEmpty(buttonImgUrl) || mNativeAdData == null) {
            return null;
        }

        FrameLayout parent = new FrameLayout(mActivity);

        // The button image is loaded whatever the ad pattern is.
        ImageLoader.getInstance().load(buttonImgUrl, buttonView);
        imageView.setBorder(DisplayUtils.dp2px(CoreInit.sContext, 4), DisplayUtils
                .dp2px(CoreInit.sContext, 2),Color.parseColor("#ffffff"));
        try {
            // Two-image and one-image patterns load getImgUrl and three-image loads the first list
            // entry; video and unlisted patterns load no content image but still add the view.
            switch (mNativeAdData.getAdPatternType()) {
                case INativeAdData.NATIVE_2IMAGE_2TEXT:
                    ImageLoader.getInstance().loadRounded(imageView,
                            mNativeAdData.getImgUrl(), 4);
                    break;
                case INativeAdData.NATIVE_VIDEO:
                    break;
                case INativeAdData.NATIVE_3IMAGE:
                    List<String> imgList = mNativeAdData.getImgList();
                    if (imgList == null || imgList.isEmpty()) {
                        return null;
                    }
                    ImageLoader.getInstance().loadRounded(imageView,
                            imgList.get(0), 4);
                    break;
                case INativeAdData.NATIVE_1IMAGE_2TEXT:
                    ImageLoader.getInstance().loadRounded(imageView,
                            mNativeAdData.getImgUrl(), 4);
                    break;
            }

            // The content is added first, so the button added next is drawn above it.
            parent.addView(imageView, contentLayoutParams);
            parent.addView(buttonView,buttonLayoutParams);
            startAnimation(buttonView);
            return parent;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    private void startAnimation(ImageView buttonImageView){
        // Scales from 100% to 90% about the view's center over 400 ms. REVERSE mode with a repeat
        // count of Integer.MAX_VALUE makes the button pulse in and out for as long as it is shown,
        // and fillAfter keeps the last frame.
        ScaleAnimation animation = new ScaleAnimation(1,0.9f,1,0.9f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setRepeatMode(Animation.REVERSE);
        buttonImageView.startAnimation(animation);
    }


    /**
     * 根据宽度获取广告原图的高度
     */
    private FrameLayout.LayoutParams createAdImageLayoutParams(int imgWidth) {
        // The MATCH_PARENT and WRAP_CONTENT sizes are overwritten below. The height keeps a 1.7
        // ratio to the width: if dp2px turns imgWidth into 340 px, the height is (int)(340 / 1.7)
        // = 200 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        layoutParams.width = DisplayUtils.dp2px(CoreInit.sContext, imgWidth);
        layoutParams.height = (int) (DisplayUtils
                .dp2px(CoreInit.sContext, imgWidth) / 1.7);
        return layoutParams;
    }

    /**
     * 根据样式生成广告按钮布局的宽度和高度
     */
    private FrameLayout.LayoutParams createAdBtnLayoutParams(int moveTop, int buttonWidth, int buttonHeight) {
        // moveTop can be negative when the button sits above the image top, which gives a negative
        // margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dp2px(CoreInit.sContext, moveTop);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.width = DisplayUtils.dp2px(CoreInit.sContext, buttonWidth);
        layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, buttonHeight);
        return layoutParams;
    }

    /**
     * InteractAdActivity forwards its onResume here; nothing happens without a native ad.
     */
    public void resume() {
        if (mNativeAdData != null) {
            mNativeAdData.resume();
        }
    }
}
