/*
 * Chooses a native ad template from the request's style code: 10002 gives BigCardStyle and 10004
 * gives LeftPicRightWordStyle. It returns null for null inputs, any other code, or the two video
 * pattern types, and the caller reports null as a failure.
 */
package aaa.aaa.aaa.aaa.aaj.loader;

import aaa.aaa.aaa.aaa.aaj.base.AdStyle;
import aaa.aaa.aaa.aaa.aaj.style.BigCardStyle;
import aaa.aaa.aaa.aaa.aaj.style.LeftPicRightWordStyle;

import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

public class StyleFactory {

    public static StyleFactory instance;

    /**
     * Creates the instance at most once inside the class lock; later calls return the stored
     * object without locking.
     */
    public static StyleFactory getInstance() {
        if (instance == null) {
            synchronized (StyleFactory.class) {
                if (instance == null) {
                    instance = new StyleFactory();
                }
            }
        }
        return instance;
    }

    public AdStyle createStyle(NativeAdRequestParams requestParams, Object extra, INativeAdData adData) {
        // extra is not read below, but a null one still yields null.
        if (extra == null || adData == null || requestParams == null) {
            return null;
        }
        int adStyleCodeId = requestParams.getAdStyleCodeId();
        if (adStyleCodeId == 10002) {
            // Vertical video and video patterns are refused, e.g. code 10002 with NATIVE_VIDEO
            // gives null.
            boolean refuse = adData.getAdPatternType() == INativeAdData.NATIVE_VERTICAL_VIDEO || adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO;
            if (refuse) {
                return null;
            }
            return new BigCardStyle();
        } else if (adStyleCodeId == 10004){
            boolean refuse = adData.getAdPatternType() == INativeAdData.NATIVE_VERTICAL_VIDEO || adData.getAdPatternType() == INativeAdData.NATIVE_VIDEO;
            if (refuse) {
                return null;
            }
            return new LeftPicRightWordStyle();
        }
        return null;
    }
}
