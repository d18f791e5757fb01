/*
 * Event carrying one current RtcConfig and a list of RtcConfig entries, both set at construction;
 * the list reference is stored as passed, so changes to that list show through getConfigs.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.RtcConfig;

import java.util.List;

public class RtcConfigListEvent {

    private RtcConfig config;
    private List<RtcConfig> configs;

    public RtcConfigListEvent(boolean enabled, RtcConfig config, List<RtcConfig> configs) {
        this.config = config;
        this.configs = configs;
    }

    public List<RtcConfig> getConfigs() {
        return configs;
    }

    public RtcConfig getConfig() {
        return config;
    }
}
