/*
 * Example host, not part of the plugin: the host app's shell activity. It hands every lifecycle,
 * key and touch call to the plugin's TransferActivity, which runs the page class named by the
 * intent extra "mobAds.load_class_name"; the ...Super methods are the host's own behaviour.
 */
package com.norlavio.mob.shell.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norlavio.mob.core.base.frame.TransferActivity;

/**
 * Every forwarded call goes to the same TransferActivity instance.
 */
public class StandardActivity extends Activity {

    /**
     * The field is not static, so each shell instance gets its own transfer object.
     */
    private final TransferActivity transfer = new TransferActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, as Android requires. setActivity must come before
        // transfer.onCreate, so the transfer already has this activity when it builds the page.
        transfer.setActivity(this);
        transfer.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // As in each lifecycle forward in this class, Activity's own handling runs first. The
        // transfer therefore sees state the framework has already updated.
        super.onNewIntent(intent);
        transfer.onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        transfer.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        transfer.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        transfer.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        transfer.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        transfer.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        transfer.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        transfer.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        transfer.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        transfer.onDestroy();
    }

    @Override
    public void onStateNotSaved() {
        super.onStateNotSaved();
        transfer.onStateNotSaved();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        transfer.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike the lifecycle methods, this one does not call super. Android's default handling
        // runs only if the transfer calls onConfigurationChangedSuper.
        transfer.onConfigurationChanged(newConfig);
    }

    /**
     * The ...Super methods give the transfer a route to Activity's default handling. Calling the
     * overridden method instead would go back into the transfer and recurse without end.
     */
    public void onConfigurationChangedSuper(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back press is left entirely to the transfer. The default finish of the activity happens
        // only if the transfer calls onBackPressedSuper.
        transfer.onBackPressed();
    }

    public void onBackPressedSuper() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The returned boolean comes from the transfer and tells Android whether the key event was
        // consumed. The same holds for the other key, touch and trackball methods below.
        return transfer.onKeyDown(keyCode, event);
    }

    public boolean onKeyDownSuper(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return transfer.onKeyUp(keyCode, event);
    }

    public boolean onKeyUpSuper(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return transfer.onKeyLongPress(keyCode, event);
    }

    public boolean onKeyLongPressSuper(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return transfer.onKeyMultiple(keyCode, repeatCount, event);
    }

    public boolean onKeyMultipleSuper(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return transfer.onTouchEvent(event);
    }

    public boolean onTouchEventSuper(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return transfer.onTrackballEvent(event);
    }

    public boolean onTrackballEventSuper(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the window passes through here first. If the transfer does not call
        // dispatchTouchEventSuper, no view in the window receives the event.
        return transfer.dispatchTouchEvent(ev);
    }

    public boolean dispatchTouchEventSuper(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
