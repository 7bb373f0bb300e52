/*
 * Forwards Android activity callbacks from a host Activity to a separately loaded implementation
 * object, using reflection in both directions. onCreate reads a class name from the host's intent,
 * loads it through PluginModel, builds it with the host as its constructor argument, then calls
 * its onCreate. Every later callback is sent by name to that object. Boolean input handlers, plus
 * back presses, fall back to a matching "...Super" method on the host when there is no
 * implementation or the reflective call throws; most other lifecycle callbacks are dropped in
 * those cases. setActivity must run before onCreate, and onDestroy clears both references.
 */
package com.norlavio.mob.core.base.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norlavio.mob.core.base.config.NotProguard;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Every IActivity method here either forwards to mActivityImpl or to the host's "...Super" method
 * by name, so both classes must declare methods with exactly these names and parameter types.
 */
@NotProguard
public class TransferActivity implements IActivity {

    /**
     * The host Activity supplied through setActivity; its class or one of its superclasses must
     * declare the "...Super" methods looked up by name, and it is nulled in onDestroy.
     */
    public Activity mProxyActivity = null;
    /**
     * The loaded implementation, created in onCreate; it stays null before onCreate or when
     * creation failed, which routes input events to the host instead.
     */
    public Object mActivityImpl;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Without an implementation the event goes straight to the host, so touch handling still
        // works when loading failed.
        if(mActivityImpl == null){
            return dispatchTouchEventSuper(motionEvent);
        }

        boolean isReturn = true;
        try {
            // invokeMethod only searches methods declared on the implementation's own class, so an
            // inherited dispatchTouchEvent is not found and control lands in the catch below.
            Object obj = invokeMethod(mActivityImpl.getClass(), "dispatchTouchEvent", mActivityImpl, new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            // A null result, as from a void method, keeps the default true, which reports the
            // event as consumed.
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            // Any failure, including an exception thrown inside the implementation's handler,
            // hands the event to the host.
            isReturn = dispatchTouchEventSuper(motionEvent);
        }
        return isReturn;
    }

    @Override
    public boolean dispatchTouchEventSuper(MotionEvent motionEvent) {
        boolean isReturn = true;
        try {
            // Searches the host's class and its superclasses for "dispatchTouchEventSuper"; any
            // failure is swallowed and true is returned.
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "dispatchTouchEventSuper", mProxyActivity, new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    @Override
    public void onBackPressed() {
        if(mActivityImpl == null){
            onBackPressedSuper();
            return;
        }
        try {
            // Null parameter types and null args select and call the no-argument method.
            invokeMethod(mActivityImpl.getClass(), "onBackPressed", mActivityImpl, null, null);
        } catch (Exception e) {
            // Back presses get the same host fallback as input events when the implementation's
            // call fails.
            onBackPressedSuper();
        }
    }

    @Override
    public void onBackPressedSuper() {
        try {
            invokeSuperMethod(mProxyActivity.getClass(), "onBackPressedSuper", mProxyActivity, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Unlike back and key handling, a missing implementation skips the host entirely; only a
        // failed reflective call reaches onConfigurationChangedSuper.
        if(mActivityImpl == null){
            return;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onConfigurationChanged", mActivityImpl, new Class[]{Configuration.class}, new Object[]{configuration});
        } catch (Exception e) {
            onConfigurationChangedSuper(configuration);
        }
    }

    @Override
    public void onConfigurationChangedSuper(Configuration configuration) {
        try {
            invokeSuperMethod(mProxyActivity.getClass(), "onConfigurationChangedSuper", mProxyActivity, new Class[]{Configuration.class}, new Object[]{configuration});
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This dereferences mProxyActivity directly, so setActivity has to have been called first.
        Intent intent = mProxyActivity.getIntent();
        String className = "";
        if(null != intent){
            className = intent.getStringExtra("mobAds.load_class_name");
        }
        // getStringExtra yields null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so either case closes the host.
        if(TextUtils.isEmpty(className)){
            mProxyActivity.finish();
            return;
        }
        try {
            Class<?> activityClass = PluginModel.getInstance().loadPluginClass(className);
            // getConstructor only finds public constructors, so the loaded class needs a public
            // one taking exactly an Activity.
            Constructor<?> constructor = activityClass.getConstructor(Activity.class);
            // The field is assigned before onCreate is invoked, so if that onCreate throws,
            // mActivityImpl stays set while the host is being finished.
            mActivityImpl = constructor.newInstance(mProxyActivity);
            invokeMethod(mActivityImpl.getClass(), "onCreate", mActivityImpl, new Class[]{Bundle.class}, new Object[]{bundle});
        } catch (Exception e) {
          // Loading, construction and the forwarded onCreate share this one handler; any of them
          // failing closes the host.
          e.printStackTrace();
          mProxyActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if(mActivityImpl != null){
            try {
                // Failures are ignored so the references below are cleared regardless.
                invokeMethod(mActivityImpl.getClass(), "onDestroy", mActivityImpl, null, null);
            } catch (Exception e) {
            }
        }
        // After this, callbacks see a null mActivityImpl and take their host paths, where the null
        // host makes the reflective lookup throw inside its try, so boolean handlers return true.
        mProxyActivity=null;
        mActivityImpl = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if(mActivityImpl == null){
            return onKeyDownSuper(keyCode, keyEvent);
        }
        boolean isReturn = true;
        try {
            // keyCode is autoboxed into the args array, while int.class in the types array matches
            // a primitive int parameter.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onKeyDown", mActivityImpl, new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            // An implementation that lacks its own onKeyDown, or throws from it, leaves the key to
            // the host.
            isReturn = onKeyDownSuper(keyCode, keyEvent);
        }
        return isReturn;
    }

    @Override
    public boolean onKeyDownSuper(int keyCode, KeyEvent keyEvent) {
        boolean isReturn = true;
        try {
            // Looked up by name on the host's class chain; when lookup or the call fails, the key
            // is reported as handled.
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onKeyDownSuper", mProxyActivity,new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {

        }
        return isReturn;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        if(mActivityImpl == null){
            return onKeyLongPressSuper(keyCode, keyEvent);
        }
        boolean isReturn = true;
        try {
            // Same pattern as onKeyDown: null result gives true, failure falls back to the host.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onKeyLongPress", mActivityImpl, new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            isReturn = onKeyLongPressSuper(keyCode, keyEvent);
        }
        return isReturn;

    }

    @Override
    public boolean onKeyLongPressSuper(int keyCode, KeyEvent keyEvent) {
        boolean isReturn = true;
        try {
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onKeyLongPressSuper", mProxyActivity,new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent) {
        if(mActivityImpl == null){
            return onKeyMultipleSuper(keyCode, repeatCount, keyEvent);
        }
        boolean isReturn = true;
        try {
            // The parameter types must match the implementation's signature exactly, including
            // both primitive ints, or the lookup fails and the host handles the event.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onKeyMultiple", mActivityImpl, new Class[]{int.class,int.class,KeyEvent.class}, new Object[]{keyCode, repeatCount, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            isReturn = onKeyMultipleSuper(keyCode, repeatCount, keyEvent);
        }
        return isReturn;
    }

    @Override
    public boolean onKeyMultipleSuper(int keyCode, int repeatCount, KeyEvent keyEvent) {
        boolean isReturn = true;
        try {
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onKeyMultipleSuper", mProxyActivity,new Class[]{int.class,int.class,KeyEvent.class}, new Object[]{keyCode, repeatCount, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if(mActivityImpl == null){
            return onKeyUpSuper(keyCode, keyEvent);
        }
        boolean isReturn = true;
        try {
            // Key-up follows the same forward-then-fallback order as key-down.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onKeyUp", mActivityImpl, new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            isReturn = onKeyUpSuper(keyCode, keyEvent);
        }
        return isReturn;
    }

    @Override
    public boolean onKeyUpSuper(int keyCode, KeyEvent keyEvent) {
        boolean isReturn = true;
        try {
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onKeyUpSuper", mProxyActivity, new Class[]{int.class,KeyEvent.class}, new Object[]{keyCode, keyEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntent and the lifecycle callbacks below have no host fallback: with no
        // implementation, or on any failure, they do nothing.
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onNewIntent", mActivityImpl, new Class[]{Intent.class}, new Object[]{intent});
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onPause", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        if(mActivityImpl == null){
            return ;
        }
        try {
            // The Bundle is passed through unchanged, so the implementation reads the same state
            // the host received.
            invokeMethod(mActivityImpl.getClass(), "onPostCreate", mActivityImpl, new Class[]{Bundle.class}, new Object[]{bundle});
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostResume() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onPostResume", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestart() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onRestart", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onRestoreInstanceState", mActivityImpl, new Class[]{Bundle.class}, new Object[]{bundle});
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onResume", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if(mActivityImpl == null){
            return ;
        }
        try {
            // The host's own Bundle is forwarded, so anything the implementation writes into it is
            // saved with the host's state.
            invokeMethod(mActivityImpl.getClass(), "onSaveInstanceState", mActivityImpl, new Class[]{Bundle.class}, new Object[]{bundle});
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onStart", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStateNotSaved() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onStateNotSaved", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        if(mActivityImpl == null){
            return ;
        }
        try {
            invokeMethod(mActivityImpl.getClass(), "onStop", mActivityImpl, null, null);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(mActivityImpl == null){
            return onTouchEventSuper(motionEvent);
        }

        boolean isReturn = true;
        try {
            // A handler inherited rather than declared by the implementation's class is not found
            // here, so such events go to the host.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onTouchEvent", mActivityImpl, new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            isReturn = onTouchEventSuper(motionEvent);
        }
        return isReturn;
    }

    @Override
    public boolean onTouchEventSuper(MotionEvent motionEvent) {
        boolean isReturn = true;
        try {
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onTouchEventSuper", mProxyActivity,new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if(mActivityImpl == null){
            return onTrackballEventSuper(motionEvent);
        }

        boolean isReturn = true;
        try {
            // Trackball events follow the same forward-then-fallback order as touch events.
            Object obj = invokeMethod(mActivityImpl.getClass(), "onTrackballEvent", mActivityImpl, new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
            isReturn = onTrackballEventSuper(motionEvent);
        }
        return isReturn;
    }

    @Override
    public boolean onTrackballEventSuper(MotionEvent motionEvent) {
        boolean isReturn = true;
        try {
            Object obj = invokeSuperMethod(mProxyActivity.getClass(), "onTrackballEventSuper", mProxyActivity,new Class[]{MotionEvent.class}, new Object[]{motionEvent});
            if (null != obj) {
                isReturn = (Boolean) obj;
            }
        } catch (Exception e) {
        }
        return isReturn;
    }

    public void setActivity(Activity activity) {
        // Must run before onCreate, which uses mProxyActivity without a null check.
        mProxyActivity = activity;
    }

    /**
     * getDeclaredMethod sees members of any visibility but only those declared on classType
     * itself, and setAccessible lets private ones be called; an exception thrown by the target
     * arrives wrapped in InvocationTargetException, which callers catch as Exception.
     */
    public static Object invokeMethod(Class<?> classType,String methodName,Object instance, Class<?>[] parameterTypes, Object[] args)throws Exception {
        Method method = classType.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(instance, args);
    }

    // Walks up the class hierarchy until a class declaring the method is found
    public static Object invokeSuperMethod(Class<?> classType,String methodName,Object instance, Class<?>[] parameterTypes, Object[] args)throws Exception {
        // The search starts at the runtime class passed in, which for the host callers is the
        // concrete Activity subclass.
        Class<?> clazz = classType;
        Method method = null;
        // The loop stops before Object, so methods declared only on Object are never found.
        while (clazz != Object.class) {
            try {
                // A NoSuchMethodException here just moves the search up to the superclass.
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                break;
            } catch (Exception e) {
            }
            clazz = clazz.getSuperclass();
        }

        // If no class in the chain declared the method, method is still null and this line throws,
        // which each caller's catch turns into its default result.
        return method.invoke(instance, args);
    }
}
