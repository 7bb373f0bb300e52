/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): the video area is a plain
 * FrameLayout; no video is played.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
