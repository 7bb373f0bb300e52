/*
 * Declares the Activity callbacks that a host Activity and a plugin Activity call on each other.
 * It covers the lifecycle stages, state saving and restoring, configuration changes, back presses,
 * and key, touch and trackball events. Configuration, back, key, touch, trackball and
 * touch-dispatch methods come in pairs: a plain method and one with a Super suffix that has the
 * same parameters and return type.
 */
package com.norlavio.mob.core.base.frame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * @Description: Activity 与 插件化 Activity 相互调用的调用关系
 */
@NotProguard
public interface IActivity {

    void onCreate(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPostResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onStateNotSaved();

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onConfigurationChangedSuper(Configuration newConfig);

    void onBackPressed();

    void onBackPressedSuper();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyDownSuper(int keyCode, KeyEvent event);


    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyUpSuper(int keyCode, KeyEvent event);


    boolean onKeyLongPress(int keyCode, KeyEvent event);

    boolean onKeyLongPressSuper(int keyCode, KeyEvent event);


    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    boolean onKeyMultipleSuper(int keyCode, int repeatCount, KeyEvent event);


    boolean onTouchEvent(MotionEvent event);

    boolean onTouchEventSuper(MotionEvent event);


    boolean onTrackballEvent(MotionEvent event);

    boolean onTrackballEventSuper(MotionEvent event);

    /**
     * This is the only dispatch-stage method here; the other input methods are handlers for one
     * event kind each.
     */
    boolean dispatchTouchEvent(MotionEvent ev);

    boolean dispatchTouchEventSuper(MotionEvent ev);
}
