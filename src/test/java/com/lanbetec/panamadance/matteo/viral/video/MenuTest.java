/*
 * Drives the menu screen Beranda and the player PlayerGan against a JSON menu served from a
 * loopback HttpServer, and AppaActivity.JSONUrl is pointed at that server before each test. Each
 * entry carries a title, an empty thumbnail and a Base64-encoded video link, so the tests also
 * check that the player gets the decoded link. The list loads in the background, so beranda()
 * waits with Start.settle before any rows are read. The tests cover the list, choosing a row,
 * playing and pausing, an unreachable server, a malformed entry, a second list screen and the exit
 * dialog.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanbetec.panamadance.matteo.viral.video.Activity.Beranda;
import com.lanbetec.panamadance.matteo.viral.video.Activity.PlayerGan;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Base64;

/**
 * The menu list and what it leads to, against a menu served on a loopback HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Builds one menu object with judul set, gambar empty and url holding the Base64 encoding of
     * the link, which the player is expected to decode.
     */
    private static String entry(String judul, String link) {
        return "{\"judul\":\"" + judul + "\",\"gambar\":\"\",\"url\":\""
                + Base64.getEncoder().encodeToString(link.getBytes()) + "\"}";
    }

    /**
     * Neither static nor final: the server's lambda reads this field on every request, so a test
     * may replace it before the list screen fetches it.
     */
    private String menu = "{\"menu\":[" + entry("One", "https://videos.example/one.mp4") + ","
            + entry("Two", "https://videos.example/two.mp4") + "]}";
    private HttpServer server;

    @Before
    public void serveMenu() throws Exception {
        // Port 0 picks any free port; only menu.json is answered, and every other path gets 404.
        server = Start.serve(0, name -> name.equals("menu.json") ? menu.getBytes() : null);
        AppaActivity.getInstance().JSONUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/menu.json";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * setup runs create, start and resume; settle then lets the background fetch finish and runs
     * what it posted to the main thread.
     */
    private static Beranda beranda() throws Exception {
        Beranda beranda = Robolectric.buildActivity(Beranda.class).setup().get();
        Start.settle();
        return beranda;
    }

    private static RecyclerView rows(Beranda beranda) {
        return (RecyclerView) beranda.findViewById(R.id.listitem);
    }

    /**
     * Opens a fresh list screen, clicks the chosen row's play control and returns the intent that
     * click started, or null if none was started.
     */
    private static Intent choose(int row) throws Exception {
        Beranda beranda = beranda();
        ((MenuItem) rows(beranda).getChildAt(row)).bindPlayPause().performClick();
        return shadowOf(beranda).getNextStartedActivity();
    }

    @Test
    public void listShowsEachEntryAndHidesTheProgressBar() throws Exception {
        Beranda beranda = beranda();
        assertEquals(2, rows(beranda).getChildCount());
        assertEquals("One", ((MenuItem) rows(beranda).getChildAt(0)).bindTitle().getText().toString());
        assertEquals("Two", ((MenuItem) rows(beranda).getChildAt(1)).bindTitle().getText().toString());
        // The progress bar must be hidden once the fetch has completed.
        assertEquals(View.INVISIBLE, beranda.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void choosingARowStartsThePlayerAtItsPosition() throws Exception {
        Intent play = choose(1);
        assertEquals(PlayerGan.class.getName(), play.getComponent().getClassName());
        // posisi is the zero-based row index; -1 is only the default for a missing extra.
        assertEquals(1, play.getIntExtra("posisi", -1));
    }

    @Test
    public void playerPlaysTheChosenVideoPausesWithTheScreenAndGoesBack() throws Exception {
        // Building the player from the chosen intent gives it posisi 1, so it shows the second
        // entry's title and link.
        ActivityController<PlayerGan> controller = Robolectric.buildActivity(PlayerGan.class, choose(1)).setup();
        PlayerGan player = controller.get();
        assertEquals("Two", ((TextView) player.findViewById(R.id.txtJudulNya)).getText().toString());
        // The player view holds a VideoView as its first child, and that view's shadow records the
        // URI and the play state.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0));
        // The link arrives decoded from the Base64 in the menu.
        assertEquals("https://videos.example/two.mp4", video.getVideoURIString());

        // Pausing the activity must pause the video as well.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.findViewById(R.id.ivTombolBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void unreachableServerLeavesTheListEmpty() throws Exception {
        // Stopping the server first makes the connection fail, so makeServiceCall returns null;
        // the screen must still hide its progress bar and show no rows.
        server.stop(0);
        assertNull(new HttpHandler().makeServiceCall(AppaActivity.getInstance().JSONUrl));
        Beranda beranda = beranda();
        assertEquals(0, rows(beranda).getChildCount());
        assertEquals(View.INVISIBLE, beranda.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void entryMissingAKeyKeepsTheEntriesBeforeIt() throws Exception {
        // The middle entry has no gambar or url; reading stops there, so Three is dropped too and
        // only One is shown.
        menu = "{\"menu\":[" + entry("One", "https://videos.example/one.mp4") + ",{\"judul\":\"Bad\"},"
                + entry("Three", "https://videos.example/three.mp4") + "]}";
        RecyclerView rows = rows(beranda());
        assertEquals(1, rows.getChildCount());
        assertEquals("One", ((MenuItem) rows.getChildAt(0)).bindTitle().getText().toString());
    }

    @Test
    public void secondListScreenDoesNotRepeatTheMenu() throws Exception {
        // A first list screen loads the menu once; the second must still show two rows, not four,
        // so loading again does not add to the earlier entries.
        beranda();
        assertEquals(2, rows(beranda()).getChildCount());
    }

    @Test
    public void exitDialogYesLeavesAndRateOpensTheStorePage() throws Exception {
        // Back opens the exit dialog instead of leaving. Rate starts a view intent for the app's
        // Play Store page and keeps the screen open, while Yes finishes it.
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
