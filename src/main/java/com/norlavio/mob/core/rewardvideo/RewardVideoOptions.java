/*
 * Starts a reward video request from loosely typed inputs. A JSON string of ad ids is parsed into
 * RewardVideoRequestParams, and the listener, typed only as Object, is wrapped in
 * RewardAdCallbackProxy so that reward events reach it by method name through ReflectMethod. The
 * one proxy is both set as the dispatcher's listener and wrapped in the RewardAdCallbackAdapter
 * passed to requestAd.
 */
package com.norlavio.mob.core.rewardvideo;

import app.plugin.path.JsonHelper;
import app.plugin.path.ReflectMethod;
import app.reward.RewardAdCallbackAdapter;
import app.reward.adapter.RewardAdDispatcher;
import app.reward.callback.RewardAdListener;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.rewardvideo.bean.RewardVideoRequestParams;

@NotProguard
public class RewardVideoOptions {

    /**
     * Any null activity, null or empty params, or null listener ends the call silently, and so
     * does JSON that parses to null. The caller gets no failure callback in any of these cases.
     */
    public static void startRewardActivity(Activity activity, String params, Object listener) {
        if (activity == null ) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (listener == null) {
            return;
        }
        RewardVideoRequestParams requestParams = JsonHelper.getInstance().fromJson(params, RewardVideoRequestParams.class);
        if (requestParams == null) {
            return;
        }

        // One proxy instance feeds both the dispatcher listener and the adapter, so the target
        // sees events from either source under the same method names.
        RewardAdCallbackProxy callbackProxy = new RewardAdCallbackProxy(listener);
        RewardAdDispatcher dispatcher = new RewardAdDispatcher(activity, requestParams);
        dispatcher.setListener(callbackProxy);
        dispatcher.requestAd(new RewardAdCallbackAdapter(callbackProxy));

    }

    /**
     * Forwards each RewardAdListener event to target by invoking a method of the same name with no
     * arguments. The target shares no interface with this class and only needs the matching method
     * names.
     */
    public static class RewardAdCallbackProxy implements RewardAdListener {
        public final Object target;

        public RewardAdCallbackProxy(Object target) {
            this.target = target;
        }

        public void dispatchRewardAdLoaded() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdLoaded");
            builder.build().invoke();
        }

        public void dispatchRewardAdFail() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdFail");
            builder.build().invoke();
        }

        @Override
        public void onRewardAdShow() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdShow");
            builder.build().invoke();
        }

        @Override
        public void onRewardAdClick() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdClick");
            builder.build().invoke();
        }

        @Override
        public void onRewardAdClose() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdClose");
            builder.build().invoke();
        }

        @Override
        public void onRewardAdSuccess() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardAdSuccess");
            builder.build().invoke();
        }

        @Override
        public void onRewardVideoAdFinish() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardVideoAdFinish");
            builder.build().invoke();
        }

        @Override
        public void onRewardSkipAd() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onRewardSkipAd");
            builder.build().invoke();
        }
    }
}
