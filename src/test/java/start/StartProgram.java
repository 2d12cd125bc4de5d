/*
 * A single opt-in Robolectric test, skipped unless the system property start is true, boots the
 * app from its launch intent with location granted and Wi-Fi faked, then walks from screen to
 * screen. run opens an activity and, for up to 12 steps, idles it, prints and saves it through
 * show, and opens whatever activity it started. When nothing was started, run taps the next queued
 * label, which find looks up in the windows that roots collects. The whole walk runs twice with
 * the same intent, the second time with no taps.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (README): launches the manifest's launcher activity, prints the visible texts
 * of each screen it reaches and writes a PNG of each to target/start/, with the stand-in server
 * (stubs/server) running. Taps the texts given in
 * -Dstart.taps (comma separated, in order) and follows the activities they start. Runs only with
 * -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Running count of screenshots across both runs, used as the two-digit file prefix so the
     * files sort in the order they were taken.
     */
    private int shot;

    /** The stand-in server runs before the Application starts, which reads its signing salts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts only when the walk is requested, so ordinary test runs do not start
        // it.
        if (Boolean.getBoolean("start")) {
            stubserver.StubServer.start();
        }
    }

    @Test
    public void start() throws Exception {
        // Assume marks the test as skipped, not failed, when the property is absent.
        Assume.assumeTrue(Boolean.getBoolean("start"));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // Labels are trimmed when polled, so spaces after the commas do not matter; the default is
        // two taps.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("start.taps", "同意,杭州").split(",")));
        // The launch intent names the manifest's launcher activity, whose class open then loads by
        // name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run(intent, taps);
        // A second start of the same install: the consent is stored and a city may be saved.
        System.out.println("[start] --- second start ---");
        run(intent, new ArrayDeque<>());
        System.out.println("[start] done");
    }

    private void run(Intent intent, Deque<String> taps) throws Exception {
        Activity activity = open(intent);
        // The limit of 12 steps per run bounds the walk even if screens keep starting one another.
        for (int step = 0; activity != null && step < 12; step++) {
            idle();
            show(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A tap is tried only when the screen started nothing by itself; an activity it
            // started takes priority over the queued label.
            if (next == null && !taps.isEmpty()) {
                String label = taps.poll().trim();
                View target = find(roots(activity), label);
                System.out.println("[start] tap \"" + label + "\"" + (target == null ? " (not on screen)" : ""));
                if (target != null) {
                    tap(target);
                }
                idle();
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    // continue shows the same activity again on the next step, so a tap that only
                    // changed the screen is printed and captured; it still uses up a step.
                    continue;
                }
            }
            if (next == null) {
                // Nothing was started and no taps are left, so the run ends on this screen.
                break;
            }
            activity = open(next);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        System.out.println("[start] open " + intent.getComponent().getClassName());
        // The class comes from the intent's component, so the intent must be explicit; the
        // unchecked cast assumes the class is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper on, and gives the requests on the IO threads real time to answer. */
    private static void idle() throws InterruptedException {
        // Five rounds of two simulated seconds on the main looper, each followed by 300 ms of real
        // sleep: 10 s of looper time and about 1.5 s of wall time.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            Thread.sleep(300);
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        // The activity window comes first, so index 0 in show is the screen itself and any later
        // index is a dialog.
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments whose dialog exists and is showing add a root; such
                // dialogs draw in their own windows, outside the activity's decor view.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        return roots;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("[start] screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<View> roots = roots(activity);
        for (View root : roots) {
            texts(root);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            // A view not yet laid out has width or height 0, which Bitmap.createBitmap rejects, so
            // 1080 x 1920 is used instead.
            int w = root.getWidth() > 0 ? root.getWidth() : 1080;
            int h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Example: the third shot, taken of a dialog over SplashActivity, is
            // 03-SplashActivity-dialog.png; every root after the first gets the same suffix, and
            // the shot number keeps the names distinct.
            File file = new File(dir, String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), i == 0 ? "" : "-dialog"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] screenshot " + file.getPath());
        }
    }

    private static void texts(View view) {
        // A view that is invisible or gone is skipped along with all its children; views that are
        // clipped or off screen still print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their text prints too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(List<View> roots, String label) {
        // Roots are searched from the last one added, so a label on a showing dialog wins over the
        // same label on the screen behind it.
        for (int r = roots.size() - 1; r >= 0; r--) {
            View found = find(roots.get(r), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly; contentEquals compares against a CharSequence that may be
        // styled, and a partial label is not found.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, children in order, returning the first match.
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable parent (list rows take the click on the row). */
    private static void tap(View view) {
        View v = view;
        // Climbs the parents until one has a click listener; if none has one, the original view is
        // clicked anyway.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        (v != null ? v : view).performClick();
    }
}
