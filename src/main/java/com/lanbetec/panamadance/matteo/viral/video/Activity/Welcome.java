/*
 * Entry screen. It starts the StartApp SDK, shows a medium-rectangle ad with a StartApp fallback,
 * and waits for a tap on the enter button. The tap opens Beranda, closes this screen and may show
 * an interstitial.
 */
package com.lanbetec.panamadance.matteo.viral.video.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanbetec.panamadance.matteo.viral.video.AppaActivity;
import com.lanbetec.panamadance.matteo.viral.video.R;
import com.lanbetec.panamadance.matteo.viral.video.lanbetec;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Welcome extends Activity implements lanbetec {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started before loadAd, so a fallback Banner made after an AdMob failure finds
        // it ready.
        StartAppSDK.init(this, KODE_STARTAPP, false);
        setContentView(R.layout.activity_welcome);
        loadAd();

        LinearLayout kesebelah = (LinearLayout) findViewById(R.id.tombolMasuk);
        kesebelah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent masuk = new Intent(Welcome.this, Beranda.class);
                startActivity(masuk);
                // Finishing here keeps the welcome screen off the back stack, so Back in Beranda
                // reaches its exit dialog and not this screen.
                finish();

                // Called after the switch, so the interstitial, when shown, covers Beranda.
                AppaActivity.getInstance().showInterstitial();

            }
        });
    }

    void loadAd(){

        final RelativeLayout iklan = (RelativeLayout)findViewById(R.id.tempatIklan);

        final AdView adsView = new AdView(this);
        adsView.setAdUnitId(KODE_ADMOB_BANNER);
        // A fixed 300x250 slot here, where the other screens use SMART_BANNER.
        adsView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        iklan.addView(adsView);
        adsView.loadAd(new AdRequest.Builder().build());

        adsView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                final Banner bannerStartapp = new Banner(Welcome.this.getApplicationContext());
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
                iklan.addView(bannerStartapp, bannerParameters);
            }
        });

    }

}
