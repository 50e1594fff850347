/*
 * Tests LoginActivity against the local BackendServer. A good login opens HomeActivity and stores
 * the user, and bad input or refusing answers show their toasts. A remembered password logs in by
 * itself on the next start, and Back ends the process. start, login and homeStarted are shared
 * with the logout and sign-up tests.
 */
package vn.zalvenia.app.ui.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.net.InetAddress;
import java.net.ServerSocket;

import vn.zalvenia.app.Constraint.Constraint;
import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;
import vn.zalvenia.app.ui.mapui.HomeActivity;
import vn.zalvenia.app.util.SettingHelper;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The login screen against the backend stand-in, after its 1 s delay. */
    static LoginActivity start() {
        TestSupport.useBackend();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.idleFor(1000);
        return a;
    }

    /**
     * Unticking remember matters as much as ticking it, because the box decides whether the
     * password is kept for the next start.
     */
    static void login(LoginActivity a, String user, String pass, boolean remember) {
        TestSupport.type(a, R.id.activity_login_username, user);
        TestSupport.type(a, R.id.activity_login_password, pass);
        ((CheckBox) a.findViewById(R.id.activity_login_checkbox_remember_pass)).setChecked(remember);
        a.findViewById(R.id.activity_login_login).performClick();
    }

    /** Takes the started intents (newest first, the permission request among them) up to HomeActivity's. */
    static boolean homeStarted(Activity a) {
        // Each call removes the intents it reads, up to and including HomeActivity's, so a later
        // call sees only newer starts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (new ComponentName(a, HomeActivity.class).equals(i.getComponent())) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginKeepsUserAndOpensMap() {
        // Cleared first so that the user id check proves this login set it.
        Constraint.userInforItem = null;
        LoginActivity a = start();
        login(a, "demo", "demo123", true);
        TestSupport.waitUntil(() -> homeStarted(a));
        assertTrue(a.isFinishing());
        assertEquals("1", Constraint.userInforItem.getUserInfo().getId());
        // With remember on, the settings hold the username under us, the password under pw and
        // true under irp.
        assertEquals("demo", SettingHelper.getString(a, "us", ""));
        assertEquals("demo123", SettingHelper.getString(a, "pw", ""));
        assertTrue(SettingHelper.getBoolean(a, "irp", false));
    }

    @Test
    public void loginErrors() throws Exception {
        LoginActivity a = start();
        login(a, "", "demo123", false);
        assertTrue(TestSupport.toastIs(a.getString(R.string.msg_input_username)));
        login(a, "demo", "", false);
        assertTrue(TestSupport.toastIs(a.getString(R.string.msg_input_pass)));
        // Both empty-field checks stop before any request is queued.
        assertTrue(a.listRequest.isEmpty());
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        s.close();
        // Binding port 0 and closing at once leaves a loopback port with nothing listening, so the
        // request fails to connect.
        String closed = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getLocalPort() + "/";
        // Each row is user, password and an optional host: a wrong password, a locked account and
        // an unreachable host, matched by position with msgs.
        String[][] cases = {{"demo", "wrong", null}, {"locked", "locked123", null}, {"demo", "demo123", closed}};
        int[] msgs = {R.string.msg_login_error, R.string.msg_user_lock, R.string.msg_http_error};
        for (int i = 0; i < 3; i++) {
            if (cases[i][2] != null) {
                RetrofitHttpConfig.HOST_URL = cases[i][2];
            }
            login(a, cases[i][0], cases[i][1], false);
            String msg = a.getString(msgs[i]);
            // Also waiting for isLoading to clear keeps the next attempt from starting while one
            // is still in flight.
            TestSupport.waitUntil(() -> TestSupport.toastIs(msg) && !a.isLoading);
        }
        assertFalse(homeStarted(a));
    }

    @Test
    public void rememberedLoginRunsByItself() {
        LoginActivity a = start();
        login(a, "demo", "demo123", false);
        TestSupport.waitUntil(() -> homeStarted(a));
        // Without remember the password is stored empty, so the next screen shows no password and
        // does not log in.
        assertEquals("", SettingHelper.getString(a, "pw", ""));
        LoginActivity b = start();
        assertEquals("", text(b, R.id.activity_login_password));
        assertFalse(b.isLoading);
        assertFalse(homeStarted(b));
        login(b, "demo", "demo123", true);
        TestSupport.waitUntil(() -> homeStarted(b));
        LoginActivity c = start();
        assertEquals("demo123", text(c, R.id.activity_login_password));
        // With the password remembered, the third screen logs in without a click.
        TestSupport.waitUntil(() -> homeStarted(c));
    }

    @Test
    public void backEndsApp() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // Back finishes the login screen, and once it is destroyed the process is expected to be
        // killed.
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
