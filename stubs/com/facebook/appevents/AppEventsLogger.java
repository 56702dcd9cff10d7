// Stand-in for the Facebook app events logger (ad measurement, whose servers are not reached
// here): activating it records nothing.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
