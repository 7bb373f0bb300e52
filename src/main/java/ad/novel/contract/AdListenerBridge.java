/*
 * Passes the SDK's INativeAdListener callbacks on to a target object by reflection. Each callback
 * invokes a method named onNovelAd… on target, so target needs no shared interface. A load result
 * that is not WrapperNovelNativeAdData is reported to target as a failure.
 */
package ad.novel.contract;

import app.plugin.path.ReflectMethod;

import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.novel.base.WrapperNovelNativeAdData;

public class AdListenerBridge implements INativeAdListener {
    public Object target;

    public AdListenerBridge(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdShow() {
        // Each callback builds a new reflective call on target, looked up by method name.
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onNovelAdShow");
        builder.build().invoke();
    }

    @Override
    public void onNativeAdClick() {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onNovelAdClick");
        builder.build().invoke();
    }

    @Override
    public void onNativeAdLoaded(Object data) {
        // Null data also fails instanceof, so it is reported through onNovelAdFailed with a fixed
        // message.
        if(data instanceof WrapperNovelNativeAdData) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNovelAdLoaded");
            builder.setArgs(new Object[] { data });
            // The declared parameter type is Object, not the data's own class, so target's
            // onNovelAdLoaded must take an Object.
            builder.setParameterTypes(new Class[] { Object.class});
            builder.build().invoke();
        }else{
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNovelAdFailed");
            builder.setParameterTypes(new Class[]{String.class});
            builder.setArgs(new Object[]{ "render is failed"});
            builder.build().invoke();
        }
    }

    @Override
    public void onNativeAdClose() {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onNovelAdClose");
        builder.build().invoke();
    }

    @Override
    public void onNativeAdFailed(String error) {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onNovelAdFailed");
        // Same call shape as the render failure above, with the SDK's error string as the
        // argument.
        builder.setParameterTypes(new Class[]{String.class});
        builder.setArgs(new Object[]{ error});
        builder.build().invoke();
    }

}
