/*
 * Runs the whole app under Robolectric as a scripted session and records each screen. start serves
 * a menu folder over loopback, launches the launcher activity, then applies each entry of the taps
 * property. tap clicks a view or sends Back, passes the intents this starts to open, destroys
 * finished activities and resumes whatever comes to the front. show draws the front screen and any
 * open dialog to a numbered PNG and prints its texts and video links. The stack of activity
 * controllers is the shared state, its head being the front screen; MenuTest reuses serve and
 * settle.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start, with Robolectric as its host: `mvn -q test -Dtest=Start [-Dtaps=a,b:N,back]
 * [-Dmenu=DIR]`. It serves the menu folder on 127.0.0.1 at the port its links name, launches the
 * manifest's launcher activity, then taps each view id in turn (the Nth of that id for name:N, the
 * Back key for back). After each step it prints the screen in front and saves a PNG of it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Serves what content gives for each path (without its leading slash) on 127.0.0.1:port, port
     * 0 for any free one; null is answered 404.
     */
    static HttpServer serve(int port, Function<String, byte[]> content) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // getPath drops any query, and substring(1) strips the slash, so a request for
            // /menu.json asks content for menu.json.
            byte[] body = content.apply(exchange.getRequestURI().getPath().substring(1));
            // A length of -1 sends no body with the 404; otherwise the exact length is declared
            // before the body is written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            // Closing ends the exchange, so the client sees a complete response.
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Lets the app's background work (the menu fetch, the thumbnails) finish and runs what it
     * posted to the main thread; the main looper's clock does not move.
     */
    static void settle() throws InterruptedException {
        // Takes about one second of real time over 20 rounds: each sleep lets other threads
        // progress, and idle runs the tasks due now, including tasks that those tasks post.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Holds the controllers of the open activities; push and peek work at the head, so the head is
     * the front screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the PNG files in the order they are taken.
     */
    private int step;

    @Test
    public void start() throws Exception {
        Path menu = Paths.get(System.getProperty("menu", "stubs/menu"));
        String json = new String(Files.readAllBytes(menu.resolve("menu.json")), "UTF-8");
        Matcher port = Pattern.compile("//127\\.0\\.0\\.1:(\\d+)/").matcher(json);
        port.find();
        // Any file in the folder is served under its relative name; a file that cannot be read is
        // answered with 404.
        HttpServer server = serve(Integer.parseInt(port.group(1)), name -> {
            try {
                return Files.readAllBytes(menu.resolve(name));
            } catch (IOException e) {
                return null;
            }
        });
        AppaActivity.getInstance().JSONUrl = "http://127.0.0.1:" + port.group(1) + "/menu.json";
        try {
            open(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            show("launch");
            // An unset property splits into one empty string, and empty entries are skipped, so
            // with no taps only the launch screen is shown.
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (!tap.isEmpty()) {
                    tap(tap);
                    show(tap);
                }
            }
        } finally {
            // Stopped in finally so the port is freed even when a tap throws.
            server.stop(0);
        }
    }

    private void open(Intent intent) throws Exception {
        // The current front is paused before the new activity is set up over it, as on a device.
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        // The class named by the intent is loaded and checked to be an Activity before it is
        // built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    private Dialog dialog() {
        // The latest dialog is still reported after it is dismissed, so it only counts while
        // isShowing is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void tap(String tap) throws Exception {
        Activity front = stack.peek().get();
        // While a dialog is showing, ids are looked up only inside its window.
        View screen = dialog() != null ? dialog().getWindow().getDecorView() : front.getWindow().getDecorView();
        if (tap.equals("back")) {
            if (dialog() != null) {
                dialog().onBackPressed();
            } else {
                front.onBackPressed();
            }
        } else {
            String[] name = tap.split(":");
            // getIdentifier turns the id name into its number and gives 0 for an unknown name,
            // which then matches no view.
            int id = front.getResources().getIdentifier(name[0], "id", front.getPackageName());
            List<View> found = new ArrayList<>();
            for (View view : views(screen, new ArrayList<>())) {
                if (view.getId() == id) {
                    found.add(view);
                }
            }
            // name:N picks the Nth match counting from 0 in tree order, so "tombol:1" clicks the
            // second view with that id.
            found.get(name.length > 1 ? Integer.parseInt(name[1]) : 0).performClick();
        }
        settle();
        // Takes every activity started since the last step: those in this package are opened on
        // the stack, and the others are only printed.
        for (Intent next; (next = shadowOf(front.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(front.getPackageName())) {
                open(next);
            } else {
                System.out.println("leaves the app: " + next);
            }
        }
        // Remembers the head before cleanup, so that afterwards the code can tell whether the
        // front changed.
        ActivityController<? extends Activity> top = stack.peek();
        // Any finishing activity is destroyed and removed wherever it sits in the stack, such as
        // Welcome after it starts Beranda and finishes.
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.destroy();
                it.remove();
            }
        }
        // The activity below is resumed only when the head itself was removed, as after Back from
        // the player; when Welcome hands over to Beranda, the head stays Beranda and nothing is
        // resumed.
        if (!stack.isEmpty() && stack.peek() != top) {
            stack.peek().resume();
            settle();
        }
    }

    /**
     * Adds the view and all the views inside it to the list, in drawing order.
     */
    private static List<View> views(View view, List<View> all) {
        // Pre-order: each parent comes before its children, and children follow in index order.
        all.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }

    private void show(String what) throws IOException {
        // Reached after a step that closed the last activity.
        if (stack.isEmpty()) {
            System.out.println("== after " + what + ": no activity is left");
            return;
        }
        List<View> screens = new ArrayList<>();
        screens.add(stack.peek().get().getWindow().getDecorView());
        if (dialog() != null) {
            screens.add(dialog().getWindow().getDecorView());
        }
        // The image takes the size of the activity window, and a dialog is drawn inside it.
        Bitmap png = Bitmap.createBitmap(screens.get(0).getWidth(), screens.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        StringBuilder texts = new StringBuilder();
        // translate adds up over the loop, but the activity window matches the bitmap, so its
        // shift is 0 and only the dialog is moved.
        for (View screen : screens) {
            // A dialog is drawn centred over its activity.
            canvas.translate((png.getWidth() - screen.getWidth()) / 2f, (png.getHeight() - screen.getHeight()) / 2f);
            screen.draw(canvas);
            for (View view : views(screen, new ArrayList<>())) {
                // Only shown views count: empty texts are skipped, and a VideoView is reported by
                // the URI its shadow recorded.
                if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
                    texts.append("\n  text: ").append(((TextView) view).getText());
                } else if (view.isShown() && view instanceof VideoView) {
                    texts.append("\n  video: ").append(shadowOf((VideoView) view).getVideoURIString());
                }
            }
        }
        // Names run 00-launch.png, 01-<tap>.png and so on, with ':' turned into '-', so a second
        // step tapping tombol:1 gives 01-tombol-1.png.
        File file = new File("target/screens", String.format("%02d-%s.png", step++, what.replace(':', '-')));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the front activity's class, whether a dialog is open, the texts and video links
        // gathered, and the file path.
        System.out.println("== after " + what + ": " + stack.peek().get().getClass().getSimpleName()
                + (screens.size() > 1 ? " with a dialog" : "") + texts + "\n  screen: " + file);
    }
}
