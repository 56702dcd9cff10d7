// Stand-in for the AdMob ad request (no ad service here). No ad server answers: every load
// reports no fill, unless a test's own call to setTestFill(true) makes loads fill.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    static boolean testFill;

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /**
     * Answers a load now: onAdLoaded when loads fill, else onAdFailedToLoad.
     */
    static void answer(AdListener listener) {
        if (testFill) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
