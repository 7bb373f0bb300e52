/*
 * Pairs an ad View with the NativeAdRenderer tied to it so both can be passed around as one
 * object. destroy releases only the renderer, never the view, and swallows any exception the
 * renderer throws.
 */
package com.norlavio.mob.core.novel.base;

import ad.novel.contract.NativeAdRenderer;

import android.view.View;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class WrapperNovelNativeAdData {

    public View view;
    public NativeAdRenderer novelStyle;

    public WrapperNovelNativeAdData(View view, NativeAdRenderer novelStyle) {
        this.view = view;
        this.novelStyle = novelStyle;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public NativeAdRenderer getNovelStyle() {
        return novelStyle;
    }

    public void setNovelStyle(NativeAdRenderer novelStyle) {
        this.novelStyle = novelStyle;
    }

    public void destroy(){
        try {
            // A null renderer makes destroy do nothing; the field is not cleared afterwards, so a
            // second call reaches the same renderer again.
            if (this.novelStyle !=null){
                this.novelStyle.destroy();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
