/*
 * Plays one menu video full screen. The position comes from the intent extra "posisi" and selects
 * an entry in AppaActivity's shared menulist. The entry's stored URL is Base64-decoded into the
 * player's source, and its title is shown. A banner ad is loaded as on the other screens, and
 * playback pauses whenever the activity pauses.
 */
package com.lanbetec.panamadance.matteo.viral.video.Activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.lanbetec.panamadance.matteo.viral.video.AppaActivity;
import com.lanbetec.panamadance.matteo.viral.video.R;
import com.lanbetec.panamadance.matteo.viral.video.lanbetec;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.nio.charset.StandardCharsets;

public class PlayerGan extends AppCompatActivity implements EasyVideoCallback{

    private EasyVideoPlayer player;

    int index;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_gan);

        player = (EasyVideoPlayer) findViewById(R.id.player);

        // With no extra the index is 0. It must be a valid index into menulist, which get() below
        // requires.
        index = getIntent().getIntExtra("posisi",0);
        loadAd();

        // Video URLs in the menu are stored Base64-encoded
        byte[] urlBaru = Base64.decode(AppaActivity.getInstance().menulist.get(index).getUrl(), Base64.DEFAULT);
        // The decoded bytes are read as UTF-8 to rebuild the address string that Uri.parse takes.
        String url = new String(urlBaru, StandardCharsets.UTF_8);

        ImageView back = (ImageView)findViewById(R.id.ivTombolBack);
        back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Only closes the player, which returns to the list screen below it.
                finish();
            }
        });

        TextView judul = (TextView)findViewById(R.id.txtJudulNya);
        judul.setText(AppaActivity.getInstance().menulist.get(index).getJudul());

        // The callback is set before the source, so the player can report the preparing events for
        // this source to this activity.
        player.setCallback(this);
        player.setSource(Uri.parse(url));


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen is covered or left, so audio does not go on in the
        // background.
        player.pause();
    }

    void loadAd(){

        final RelativeLayout iklan = (RelativeLayout)findViewById(R.id.tempatIklanNative);

        final AdView adsView = new AdView(this);
        // PlayerGan does not implement lanbetec, so the constant is read through the interface
        // name.
        adsView.setAdUnitId(lanbetec.KODE_ADMOB_BANNER);
        adsView.setAdSize(AdSize.SMART_BANNER);
        iklan.addView(adsView);
        adsView.loadAd(new AdRequest.Builder().build());

        adsView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                final Banner bannerStartapp = new Banner(PlayerGan.this.getApplicationContext());
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
                iklan.addView(bannerStartapp, bannerParameters);
            }
        });

    }

    /**
     * These EasyVideoCallback methods are required by the interface; each one leaves the player's
     * events unhandled here.
     */
    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }
}
