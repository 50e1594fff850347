/*
 * Helpers shared by the Robolectric tests. useBackend starts one BackendServer per JVM and
 * rewrites RetrofitHttpConfig's hosts, so tests call it before building a screen. waitUntil and
 * idleFor drive the main looper, where Retrofit delivers answers. nextStarted turns a started
 * intent into a live activity, and describe renders a view tree as indented text.
 */
package vn.zalvenia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in on a loopback port, the settings pointed at it, and
 * waiting on the main looper for answers.
 */
public final class TestSupport {
    /**
     * Static, so every test in the JVM talks to the same server, started on a port the system
     * picks.
     */
    private static BackendServer server;

    private TestSupport() {
    }

    /** Starts the backend stand-in once per JVM and points the app's settings at it. */
    public static void useBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        RetrofitHttpConfig.HOST_URL = server.url();
        RetrofitHttpConfig.IMAGE_HOST_URL = server.url().substring(0, server.url().length() - 1);
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, within 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time rather than looper time, because answers come from
        // network threads.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Each pass advances the looper 100 ms so posted callbacks and timers run, then sleeps
            // 10 ms of real time to let background requests finish.
            looper.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Advances the main looper's clock, running what was posted for that time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static boolean toastIs(String text) {
        // Called on the expected text, so when no toast has appeared yet (null) the result is
        // false, not an exception.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the most recent intent, so each started activity can be
        // taken only once.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible views of a screen, one a line: id, type, text. */
    public static String describe(View view) {
        StringBuilder sb = new StringBuilder();
        describe(view, 0, sb);
        return sb.toString();
    }

    private static void describe(View view, int depth, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? resourceName(view.getId()) : "";
        String text = "";
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Text wins over hint, so the hint is printed only while the text is empty.
            text = tv.getText().length() > 0 ? " \"" + tv.getText() + "\"" : tv.getHint() != null ? " hint \"" + tv.getHint() + "\"" : "";
        }
        // A view with neither id nor text prints nothing, but its children are still walked one
        // level deeper, so indentation follows tree depth.
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id.isEmpty() ? "" : " #" + id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, sb);
            }
        }
    }

    private static String resourceName(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // getResourceEntryName throws for ids that have no resource entry, and such views then
            // print without an id.
            return "";
        }
    }
}
