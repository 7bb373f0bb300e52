/*
 * A source in the ad chain that receives the SDK-neutral ad callbacks and can start a load with
 * the request params.
 */
package app.nativead.listener;

import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

/**
 * 广告加载器
 */
public interface NativeAdLoadable extends INativeAdListener {
    /**
     * AdLoaderChain calls this on each source in list order.
     */
    void load(NativeAdRequestParams params);
}
