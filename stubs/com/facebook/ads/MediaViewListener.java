/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 * The library only clears this listener, so it declares nothing and is never called.
 */
package com.facebook.ads;

public interface MediaViewListener {
}
