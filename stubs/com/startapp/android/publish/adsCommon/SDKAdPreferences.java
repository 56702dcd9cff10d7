// Stand-in for the StartApp SDK's ad preferences (no ad service here): the app makes one and sets
// nothing on it.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
}
