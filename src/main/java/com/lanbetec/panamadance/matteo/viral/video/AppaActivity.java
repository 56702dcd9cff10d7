/*
 * Application class that acts as shared state for every screen. It holds the downloaded menu list,
 * the menu URL and one interstitial ad. The interstitial is reloaded after each close and held
 * back by a 60-second cooldown after each showing.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class AppaActivity extends MultiDexApplication implements lanbetec {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    public static AppaActivity me;

    private InterstitialAd mInterstitial;

    /**
     * Filled by Beranda's parser and read by index in PlayerGan and the list adapter, so changes
     * here reach all of them.
     */
    public ArrayList<Menuq> menulist = new ArrayList<>();
    public ArrayList<AdsInfo> adList = new ArrayList<AdsInfo>();
    public Boolean adsWait = false;
    /**
     * This Handler is created while the Application is built on the main thread, so its delayed
     * tasks run there too.
     */
    public Handler dHandler = new Handler();

    public String JSONUrl = LINK_INDUK;
    /**
     * Milliseconds, so 60000 is a 60-second gap between interstitials.
     */
    private int waitTime = 60000;

    @Override
    public void onCreate() {
        super.onCreate();
        me = this;

        AppEventsLogger.activateApp(this);


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        mInterstitial = new InterstitialAd(getApplicationContext());
        mInterstitial.setAdUnitId(KODE_ADMOB_INTERS);
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad as soon as one closes, so isLoaded can be true again by the
                // next call to showInterstitial.
                mInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    public static AppaActivity getInstance() {
        return me;
    }


    // Blocks further interstitials until waitTime has passed
    public void doWait() {
        // Set before the delayed reset is posted. A second call before it fires posts one more
        // reset, which may clear the flag earlier than 60 s after that call.
        adsWait = true;
        dHandler.postDelayed(new Runnable() {
            public void run() {
                adsWait = false;
            }

        }, waitTime);
    }

    public void showInterstitial() {
        // Does nothing when no ad is ready or the cooldown is active, so callers can call it on
        // every tap.
        if (mInterstitial.isLoaded() && !adsWait) {
            mInterstitial.show();
            doWait();
        }
    }


}
