/*
 * Runs the app under Robolectric to check that launching opens Welcome, that its enter button
 * moves on to Beranda, and how AppaActivity paces interstitials. Ad loads answer on the main
 * looper, so each test idles it before looking at the result. AdRequest.setTestFill decides
 * whether those answers fill, and the last test moves the looper clock to cross the one-minute
 * hold.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanbetec.panamadance.matteo.viral.video.Activity.Beranda;
import com.lanbetec.panamadance.matteo.viral.video.Activity.Welcome;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The welcome screen as the launcher starts it, and the application's interstitial pacing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * testFill is a static field, so resetting it here keeps a test that turned fill on from
     * making later tests see fills.
     */
    @After
    public void noFill() {
        AdRequest.setTestFill(false);
    }

    @Test
    public void launchShowsWelcomeWithTheStartAppBannerWhenAdMobHasNoFill() {
        AppaActivity app = AppaActivity.getInstance();
        // The launcher intent comes from the manifest, so the test starts Welcome exactly as the
        // launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Welcome.class.getName(), launch.getComponent().getClassName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, launch).setup().get();
        // Runs the banner load's answer that was posted to the main thread; with no fill, the
        // failure path is expected to add the Banner.
        shadowOf(getMainLooper()).idle();
        ViewGroup ads = (ViewGroup) welcome.findViewById(R.id.tempatIklan);
        // Only the last child is checked, so views placed earlier in tempatIklan don't matter.
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof Banner);
    }

    @Test
    public void enterStartsTheMenuAndClosesWelcome() {
        Welcome welcome = Robolectric.setupActivity(Welcome.class);
        welcome.findViewById(R.id.tombolMasuk).performClick();
        assertEquals(Beranda.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void noInterstitialIsShownWithoutFill() {
        // Runs any interstitial load answer already queued, so with fill off nothing is loaded
        // when showInterstitial is called.
        shadowOf(getMainLooper()).idle();
        AppaActivity.getInstance().showInterstitial();
        assertFalse(AppaActivity.getInstance().adsWait);
    }

    @Test
    public void shownInterstitialHoldsFurtherOnesForAMinute() {
        // Set before idling so that the load answer already queued fills.
        AdRequest.setTestFill(true);
        shadowOf(getMainLooper()).idle();
        AppaActivity app = AppaActivity.getInstance();
        // mInterstitial is private, so the test reads it by reflection to watch isLoaded.
        InterstitialAd ad = ReflectionHelpers.getField(app, "mInterstitial");

        app.showInterstitial();
        assertTrue(app.adsWait);
        // Showing uses the loaded ad up, so nothing is loaded until the next load answers.
        assertFalse(ad.isLoaded());
        // Closing it asks for the next one.
        shadowOf(getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        // Within the hold, a second call leaves the newly loaded ad unused.
        app.showInterstitial();
        assertTrue(ad.isLoaded());

        // Advancing 59 seconds and then 1 more shows that the hold ends at 60 seconds and not
        // before.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(app.adsWait);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.showInterstitial();
        assertFalse(ad.isLoaded());
    }
}
