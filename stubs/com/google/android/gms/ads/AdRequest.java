/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * Requests are answered asynchronously on the main looper: a unit id of AdMob's form
 * (ca-app-pub-<digits>/<digits>) fills, anything else fails with ERROR_CODE_INVALID_REQUEST.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdRequest() {
    }

    /** Posts the answer to the main looper; filled tells whether the unit id has AdMob's form. */
    static void answer(final String adUnitId, final Answer answer) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                answer.run(adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+"));
            }
        });
    }

    interface Answer {
        void run(boolean filled);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
