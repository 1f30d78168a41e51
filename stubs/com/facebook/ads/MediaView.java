/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 * The view a native ad's cover or video plays in; here an empty FrameLayout that the library
 * layout inflates. It draws nothing and ignores both setters.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void setListener(MediaViewListener listener) {
    }
}
