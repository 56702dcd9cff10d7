/*
 * Home screen that downloads the video menu and lists it. onCreate shows a spinner, places a
 * banner ad and starts GetMenuList. That task fills the list shared through AppaActivity on a
 * worker thread, then builds the RecyclerView on the UI thread. Tapping an item opens PlayerGan
 * with the item's position and may show an interstitial. Back opens an exit dialog instead of
 * closing the screen.
 */
package com.lanbetec.panamadance.matteo.viral.video.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanbetec.panamadance.matteo.viral.video.AppaActivity;
import com.lanbetec.panamadance.matteo.viral.video.HttpHandler;
import com.lanbetec.panamadance.matteo.viral.video.Menuq;
import com.lanbetec.panamadance.matteo.viral.video.R;
import com.lanbetec.panamadance.matteo.viral.video.lanbetec;
import com.lanbetec.panamadance.matteo.viral.video.bejestudiox;
import com.clockbyte.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements lanbetec only to reach its constants, such as KODE_ADMOB_BANNER, without a prefix.
 */
public class Beranda extends AppCompatActivity implements lanbetec {

    public RecyclerView recyclerView;
    public static AdmobExpressRecyclerAdapterWrapper adapterWrapper;

    NativeExpressAdView adDialog;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beranda);
        // The progress bar must be found before GetMenuList runs, because onPreExecute and
        // onPostExecute both use it.
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        loadAd();
        // The list is built only in onPostExecute, so the RecyclerView stays empty until the
        // download finishes.
        new GetMenuList().execute();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.listitem);

        // The adapter holds the shared menulist itself, not a copy, so PlayerGan can read the same
        // entries by position.
        bejestudiox adapter = new bejestudiox(AppaActivity.getInstance().menulist, getApplication(), new bejestudiox.ActionListener() {
            @Override
            public void playClick(View view, int position) {
                // The screen opens first, and then showInterstitial may cover it with an ad if one
                // is loaded and the cooldown has ended.
                ShowContent(position);
                AppaActivity.getInstance().showInterstitial();
            }
        });

        // This manager only supplies the vertical orientation to the divider; the list itself gets
        // the new manager set below.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Runs on a background thread. A menu that arrives replaces what the shared list held.
     */
    private void parseServerJSON(){
        HttpHandler sh = new HttpHandler();
        // This is a blocking network call, so it must stay off the UI thread. A null response
        // leaves menulist as it was.
        String jsonStr = sh.makeServiceCall(AppaActivity.getInstance().JSONUrl);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray menu = jsonObj.getJSONArray("menu");
                // The list is cleared only after the "menu" array is found, so a reply without it
                // keeps the old entries. An item missing "judul", "gambar" or "url" stops the
                // loop, and the entries added before it stay.
                AppaActivity.getInstance().menulist.clear();

                for (int i = 0; i < menu.length(); i++) {
                    JSONObject c = menu.getJSONObject(i);

                    Menuq info = new Menuq();

                    info.setJudul(c.getString("judul"));
                    info.setGambar(c.getString("gambar"));
                    info.setUrl(c.getString("url"));

                    AppaActivity.getInstance().menulist.add(info);
                }

            } catch (final JSONException e) {

                e.printStackTrace();

            }
        }

    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread, so views are touched only in the first and last of these.
     */
    private class GetMenuList extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            parseServerJSON();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The RecyclerView is set up here whether or not parsing worked. After a failure it
            // shows whatever menulist holds, which may be nothing.
            initRecyclerView();
            progressBar.setVisibility(View.INVISIBLE);
        }

    }

    public void ShowContent(int position){
        Intent i = new Intent(this, PlayerGan.class);
        // PlayerGan reads "posisi" and falls back to 0 when it is absent.
        i.putExtra("posisi", position);
        startActivity(i);
    }

    @Override
    public void onResume() {
        // Refreshes the static wrapper's rows when one has been set, before the activity resumes.
        if (adapterWrapper != null){
            adapterWrapper.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so the activity closes only through the
        // dialog's Yes button.
        pemberitahunKeluar();
    }

    /**
     * Adds a smart AdMob banner to the ad container. If it fails to load, a StartApp banner
     * centred in the same container is added instead.
     */
    void loadAd(){

        final RelativeLayout iklan = (RelativeLayout)findViewById(R.id.tempatIklanNative);

        final AdView adsView = new AdView(this);
        adsView.setAdUnitId(KODE_ADMOB_BANNER);
        adsView.setAdSize(AdSize.SMART_BANNER);
        iklan.addView(adsView);
        adsView.loadAd(new AdRequest.Builder().build());

        adsView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                final Banner bannerStartapp = new Banner(Beranda.this.getApplicationContext());
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
                iklan.addView(bannerStartapp, bannerParameters);
            }
        });

    }

    /**
     * Exit dialog; the Yes button closes the activity, and the Rate button opens the Play Store
     * page for this package.
     */
    public void pemberitahunKeluar() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_keluar);

        Button dialogYes = (Button) dialog.findViewById(R.id.tombol_yes);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        Button dialogRate = (Button) dialog.findViewById(R.id.tombol_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after the store page is launched, and this activity stays
                // open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
