package com.norlavio.mob.core.config.bean;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * The global config. Its JSON also carries adConfig, the per-position array that the lookups in
 * GlobalConfigManager read from the cached string themselves.
 */
@NotProguard
public class GlobalConfigData {
    /**
     * Least time in ms between two hot splashes; 300000 when the config gives none, as in
     * GlobalConfigManager.getHotSplashInterval.
     */
    public long hotSplashInterval = 300000L;

    public long getHotSplashInterval() {
        return hotSplashInterval;
    }
}
