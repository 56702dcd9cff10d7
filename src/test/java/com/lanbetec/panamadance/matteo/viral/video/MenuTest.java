package com.lanbetec.panamadance.matteo.viral.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanbetec.panamadance.matteo.viral.video.Activity.Beranda;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

/**
 * The menu list and what it leads to, against a menu served on a loopback HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static String entry(String judul, String link) {
        return "{\"judul\":\"" + judul + "\",\"gambar\":\"\",\"url\":\""
                + Base64.getEncoder().encodeToString(link.getBytes()) + "\"}";
    }

    private String menu = "{\"menu\":[" + entry("One", "https://videos.example/one.mp4") + ","
            + entry("Two", "https://videos.example/two.mp4") + "]}";
    private HttpServer server;

    @Before
    public void serveMenu() throws Exception {
        server = Start.serve(0, name -> name.equals("menu.json") ? menu.getBytes() : null);
        AppaActivity.getInstance().JSONUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/menu.json";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Beranda beranda() throws Exception {
        Beranda beranda = Robolectric.buildActivity(Beranda.class).setup().get();
        Start.settle();
        return beranda;
    }

    private static RecyclerView rows(Beranda beranda) {
        return (RecyclerView) beranda.findViewById(R.id.listitem);
    }

    @Test
    public void secondListScreenDoesNotRepeatTheMenu() throws Exception {
        beranda();
        assertEquals(2, rows(beranda()).getChildCount());
    }

    @Test
    public void exitDialogYesLeavesAndRateOpensTheStorePage() throws Exception {
        Beranda beranda = beranda();
        beranda.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tombol_rate).performClick();
        Intent rate = shadowOf(beranda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + beranda.getPackageName(), rate.getDataString());
        assertFalse(beranda.isFinishing());

        beranda.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tombol_yes).performClick();
        assertTrue(beranda.isFinishing());
    }
}
