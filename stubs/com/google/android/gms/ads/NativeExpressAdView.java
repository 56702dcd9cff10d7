// Stand-in for the AdMob native express view (no ad service here): the app names the type only.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
