/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): loads the ad that
 * standin.ServedAds holds for the code id, or reports onNoAD when none is registered. The listener
 * hears the answer on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.ServedAds;

public class NativeUnifiedAD {

    private final String codeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    /** The fill carries no video duration, so nothing is filtered by it. */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /** One ad is registered per code id, so the list holds at most that one. */
    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject ad = ServedAds.get(codeId);
            if (ad == null) {
                listener.onNoAD(new AdError("no fill for " + codeId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            ads.add(new NativeUnifiedADData(ad));
            listener.onADLoaded(ads);
        });
    }
}
