/*
 * Sends float ad events to any target object by calling its methods by name through reflection.
 * onInterActiveAdClick, onInterActiveAdClose and onInterActiveAdShow take no arguments, and
 * onInterActiveAdFailed takes one String.
 */
package app.landing.floatad;

import app.plugin.path.ReflectMethod;

public class JsFloatAdCallback implements FloatAdCallback {

    public final Object target;

    public JsFloatAdCallback(Object target) {
        this.target = target;
    }

    public void notifyClick() {
        new ReflectMethod.Builder(target).setMethodName("onInterActiveAdClick").build().invoke();
    }

    public void notifyClose() {
        new ReflectMethod.Builder(target).setMethodName("onInterActiveAdClose").build().invoke();
    }

    public void notifyShow() {
        new ReflectMethod.Builder(target).setMethodName("onInterActiveAdShow").build().invoke();
    }

    /**
     * Only the failure event takes an argument, so only this call declares parameter types; the
     * error text is passed as the single String.
     */
    public void notifyFailed(String error) {
        new ReflectMethod.Builder(target).setMethodName("onInterActiveAdFailed")
            .setParameterTypes(new Class[]{String.class})
            .setArgs(new Object[]{error})
            .build().invoke();
    }
}
