package com.norlavio.mob.core.weather.base;

import com.norlavio.mob.core.novel.base.NovelActivityLifeListener;

/**
 * Does nothing on every callback (the no-op adapter of NovelActivityLifeListener); subclasses
 * override the ones they need.
 */
public class WeatherActivityLifeListener extends NovelActivityLifeListener {
}
