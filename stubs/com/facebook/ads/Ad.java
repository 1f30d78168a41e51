/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 * Only the members the library calls exist. See NativeAd for how requests are answered.
 */
package com.facebook.ads;

/** The ad a listener callback names; NativeAd is the only kind. */
public interface Ad {
}
