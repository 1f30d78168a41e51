/*
 * Stand-in for the MobVista SDK, which is an ad service and is not rebuilt here.
 */
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

/** Hands out the one SDK instance of the process. */
public final class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    private MobVistaSDKFactory() {
    }

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }
}
