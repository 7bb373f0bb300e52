package com.norlavio.mob.core.config.bean;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * Reply of the global config query. data is the config JSON as a string, handed on raw to
 * GlobalConfigCallback, which parses it into GlobalConfigData.
 */
@NotProguard
public class GlobalConfigBean {
    public String data;

    public String getData() {
        return data;
    }
}
