/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): a plain FrameLayout that holds
 * the bound ad views.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
