/*
 * Routes a weather ad request, given as one JSON string, to either a template (express) ad or a
 * self-rendered native ad. The string is first parsed into ExpressRequestParams, and the express
 * path is taken only when it holds a non-empty adToutiaoExpressCodeId. Otherwise the same string
 * is deserialized into NativeAdRequestParams. Neither path returns anything; results come back
 * only through the listener objects, which are given this instance, the activity and the caller's
 * target.
 */
package com.norlavio.mob.core.weather.ad;

import app.plugin.path.JsonHelper;
import aaa.aaa.aaa.aaa.aaj.loader.StyleAdLoadListener;
import aaa.aaa.aaa.aaa.aaj.loader.ExpressAdListener;
import aaa.aaa.aaa.aaa.aaj.base.CallbackDispatcher;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.express.ExpressAdOptions;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;
import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public class WeatherNativeAd {

    private void loadWeatherNativeAd(final Activity activity,
                                     String adRequestParamStr,
                                     Object target) {
        // A null activity or target, or a null or empty string, ends the request here with no
        // listener created and no callback.
        if (TextUtils.isEmpty(adRequestParamStr) || target == null || activity == null) return;
        ExpressRequestParams expressRequestParams = createExpressRequestParams(adRequestParamStr);
        // Null means either no express code id or malformed JSON, and both fall back to the native
        // path with the unchanged original string.
        if (expressRequestParams == null) {
            requestNativeAd(activity, adRequestParamStr, target);
        } else {
            requestExpressAd(expressRequestParams, activity, adRequestParamStr, target);
        }
    }

    /**
     * 解析模版广告请求参数
     *
     * @param adRequestParamsJson 广告参数 json 字符串
     * @return 未传递 adToutiaoExpressCodeId 或解析失败时返回null
     * 请求参数如下
     * {"adToutiaoExpressCodeId":"YOUR_CODE_ID","adSenseId":"","expressViewAcceptedHeight":0,"expressViewAcceptedWidth":0}
     */
    private ExpressRequestParams createExpressRequestParams(String adRequestParamsJson) {
        try {
            JSONObject adRequestParamsJsonObj = new JSONObject(adRequestParamsJson);
            // optString yields an empty string for an absent key, so a missing adSenseId is stored
            // as empty rather than null.
            String adSenseId = adRequestParamsJsonObj.optString("adSenseId");
            ExpressRequestParams expressRequestParams = new ExpressRequestParams();
            expressRequestParams.setAdSenseId(adSenseId);
            String adToutiaoExpressCodeId = adRequestParamsJsonObj.optString("adToutiaoExpressCodeId");
            // 模版广告只支持请求头条, 未传递头条模版广告位id则返回null
            if (TextUtils.isEmpty(adToutiaoExpressCodeId)) return null;
            expressRequestParams.setAdToutiaoCodeId(adToutiaoExpressCodeId);
            // optInt gives 0 for absent or non-numeric values, so with
            // {"adToutiaoExpressCodeId":"x"} both accepted sizes are passed on as 0.
            expressRequestParams.setExpressViewAcceptedWidth(adRequestParamsJsonObj.optInt("expressViewAcceptedWidth"));
            expressRequestParams.setExpressViewAcceptedHeight(adRequestParamsJsonObj.optInt("expressViewAcceptedHeight"));
            return expressRequestParams;
        } catch (JSONException e) {
            // Malformed JSON is printed and mapped to null, which sends the caller to the native
            // path, where the same string is parsed again.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求模版广告
     */
    private void requestExpressAd(ExpressRequestParams expressRequestParams,
                                  Activity activity,
                                  String adRequestParamStr,
                                  Object target) {
        // A new dispatcher wraps the target on every express request, so none is shared across
        // calls.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(target);
        // The express options take their parameters as a JSON string, so the parsed object is
        // serialized back before the call.
        String expressRequestParamStr = JsonHelper.getInstance().toJson(expressRequestParams);
        // The listener also gets the original request string and target, which are the same
        // arguments requestNativeAd takes.
        ExpressAdOptions.requestExpressNaiveAd(
                activity,
                expressRequestParamStr,
                new ExpressAdListener(this, activity, adRequestParamStr, target, callbackDispatcher));
    }

    /**
     * 请求自渲染广告
     */
    public final void requestNativeAd(Activity activity, String adRequestParamStr, Object target) {
        // The raw string is mapped directly onto NativeAdRequestParams, and that one object is
        // both sent with the request and handed to the listener.
        NativeAdRequestParams nativeAdRequestParams = JsonHelper.getInstance().fromJson(adRequestParamStr, NativeAdRequestParams.class);
        NativeAdOptions.requestNativeAd(nativeAdRequestParams, new StyleAdLoadListener(this, target, nativeAdRequestParams, target, activity));
    }

}
