package aaa.aaa.aaa.aaa.aaj.base;

import android.app.Activity;
import android.view.View;

/**
 * 广告样式的抽象
 */
public interface AdStyle {

    /**
     * 加载view
     *
     * @param activity     Activity
     * @param nativeAdData INativeAdData
     * @param listener     INativeAdListener
     * @return 样式view
     */
    View createView(Activity activity, Object nativeAdData, CallbackDispatcher listener);

    /**
     * 销毁样式广告
     */
    void destroy();
}
