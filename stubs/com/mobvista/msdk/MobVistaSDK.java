/*
 * Stand-in for the MobVista SDK, which is an ad service and is not rebuilt here.
 * Only the members the library calls exist. The one shared SDK (MobVistaSDKFactory) keeps the
 * configuration init() gets; native loads fail until it has one (see MvNativeHandler).
 */
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    private Map<String, String> configuration;

    /** A map holding the app id and the app key. */
    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        this.configuration = configuration;
    }

    /** Not called by the library: the stand-in's native handler asks it before each load. */
    public boolean isInitialized() {
        return configuration != null;
    }
}
