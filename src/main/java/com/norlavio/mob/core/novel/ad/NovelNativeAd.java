/*
 * Parses a JSON ad configuration and routes each request either to a native ad request or to a
 * template ("express") ad request. loadNovelNativeAd checks its inputs and the adSenseId, then
 * branches on appId. For "30002" the global config's self-draw flag picks the path; for any other
 * appId, style 10002 goes native and other styles are split by a random draw. Each express path
 * falls back to native when createExpressRequestParams yields null. requestNativeAd maps the whole
 * config onto NativeAdRequestParams, while requestExpressAd serializes the built params back to
 * JSON; both pass this instance, the target, the activity and the adSenseId to their listeners.
 */
package com.norlavio.mob.core.novel.ad;

import app.plugin.path.JsonHelper;
import app.plugin.path.Logger;
import app.plugin.path.RandomUtils;
import app.config.GlobalConfigManager;
import ad.novel.wrapper.NovelExpressListener;
import ad.novel.wrapper.StyledNativeAdListener;
import ad.novel.contract.AdListenerBridge;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.express.ExpressAdOptions;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;
import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import org.json.JSONObject;

@NotProguard
public class NovelNativeAd {


    /**
     * Returns null when the JSON cannot be parsed or has no "adToutiaoExpressCodeId". The callers
     * treat null as "no template slot". Missing width or height become 0
     * through optInt.
     */
    private ExpressRequestParams createExpressRequestParams(String adConfig){
        try {
            JSONObject param = new JSONObject(adConfig);
            String adSenseId = param.optString("adSenseId");
            // The adSenseId is set before the code id is checked, so on the null return this
            // partly filled object is simply discarded.
            ExpressRequestParams requestParams = new ExpressRequestParams();
            requestParams.setAdSenseId(adSenseId);
            String expressCodeId = param.optString("adToutiaoExpressCodeId");
            if (TextUtils.isEmpty(expressCodeId)) {
                return null;
            }
            requestParams.setAdToutiaoCodeId(expressCodeId);
            requestParams.setExpressViewAcceptedWidth(param.optInt("expressViewAcceptedWidth"));
            requestParams.setExpressViewAcceptedHeight(param.optInt("expressViewAcceptedHeight"));
            return requestParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void requestNativeAd(final Activity activity, String adInfo, final Object target, final String adSenseId){
        // The whole adInfo string is mapped field by field onto NativeAdRequestParams, so its JSON
        // keys must match that bean; adSenseId travels separately to the listener.
        NativeAdRequestParams requestParams = JsonHelper.getInstance().fromJson(adInfo, NativeAdRequestParams.class);
        NativeAdOptions.requestNativeAd(requestParams, new StyledNativeAdListener(this,target,requestParams,target,adSenseId,activity));
    }

    private void requestExpressAd(ExpressRequestParams requestParams, Activity activity, final String adConfig, final Object target, String adSenseId){
        AdListenerBridge bridge = new AdListenerBridge(target);
        // The params go back out as a JSON string because requestExpressNaiveAd takes a string,
        // and the untouched adConfig is also handed to the listener alongside the bridge that
        // wraps the target.
        ExpressAdOptions.requestExpressNaiveAd(activity, JsonHelper.getInstance().toJson(requestParams), new NovelExpressListener(this,activity,adConfig,target,adSenseId,bridge));
    }

    private void loadNovelNativeAd(final Activity activity, final String adConfig, final Object target) {
        // A bad input returns silently, so the target gets no callback at all.
        if (TextUtils.isEmpty(adConfig) || null == target || null == activity) {
            return;
        }
        try {
            // A parse failure here jumps to the catch at the end, which only prints the stack
            // trace, so no ad is requested.
            JSONObject adConfigJSON = new JSONObject(adConfig);
            String adSenseId = adConfigJSON.optString("adSenseId");
            // optString yields an empty string for a missing key, so an absent adSenseId also
            // stops here after logging.
            if (TextUtils.isEmpty(adSenseId)) {
                Logger.logError("novel ad id is empty!");
                return;
            }
            String appId = adConfigJSON.optString("appId");
            ExpressRequestParams requestParams = null;
            // On this appId no random draw happens; the per-adSenseId self-draw flag alone picks
            // native or express.
            if (TextUtils.equals(appId, "30002")) {
                if (GlobalConfigManager.getInstance().isSelfDraw(adSenseId)) {
                    requestNativeAd(activity, adConfig, target,adSenseId);
                } else {
                    requestParams = createExpressRequestParams(adConfig);
                    //没有模板广告位时退回原生广告
                    if(requestParams == null){
                        requestNativeAd(activity, adConfig, target,adSenseId);
                    } else {
                        requestExpressAd(requestParams,activity,adConfig,target,adSenseId);
                    }
                }
            } else {
                JSONObject configParams = new JSONObject(adConfig);
                // A missing adStyleCodeId reads as 0, which is not 10002, so such configs take the
                // random split below.
                int adStyleId = configParams.optInt("adStyleCodeId");
                if (adStyleId == 10002) { //如果是轮播图 直接请求原生广告
                    requestNativeAd(activity, adConfig, target, adSenseId);
                    Logger.logError("novel ad id is banner");
                } else {
                    // For every other appId with a non-carousel style, the split is random. A draw
                    // of 50 or below goes native and anything above goes express, or native when
                    // no express code id is present; the comparison is inclusive at 50.
                    int threshold = 50;
                    int random = RandomUtils.randomPercent();
                    if (threshold >= random) {
                        Logger.logError("novel ad id is native");
                        requestNativeAd(activity, adConfig, target, adSenseId);
                    } else {
                        Logger.logError("novel ad id is express");
                        requestParams = createExpressRequestParams(adConfig);
                        //没有模板广告位时退回原生广告
                        if (requestParams == null) {
                            requestNativeAd(activity, adConfig, target, adSenseId);
                        } else {
                            requestExpressAd(requestParams, activity, adConfig, target, adSenseId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by the request calls themselves also end up here and are only
            // printed.
            e.printStackTrace();
        }
    }
}
