package com.norlavio.mob.core.splash.activity;

import com.norlavio.mob.core.novel.base.NovelActivityLifeListener;

/**
 * Does nothing on every callback (the no-op adapter of NovelActivityLifeListener); subclasses
 * override the ones they need.
 */
public class HotSplashLifeListener extends NovelActivityLifeListener {
}
