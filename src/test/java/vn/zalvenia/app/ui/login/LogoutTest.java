/*
 * Logs in with remember on, opens the map, picks the third entry of the close menu and follows the
 * LogoutActivity result back. The map finishes and the login screen opens again. The remembered
 * password is gone, so no automatic login follows.
 */
package vn.zalvenia.app.ui.login;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;
import vn.zalvenia.app.ui.mapui.HomeActivity;
import vn.zalvenia.app.util.SettingHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutInTheMapsFirstSecond() {
        LoginActivity a = LoginTest.start();
        LoginTest.login(a, "demo", "demo123", true);
        TestSupport.waitUntil(() -> LoginTest.homeStarted(a));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.img_close).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        // The map starts logout for a result with request code 99.
        assertEquals(99, r.requestCode);
        Activity out = Robolectric.buildActivity(LogoutActivity.class, r.intent).setup().get();
        assertTrue(out.isFinishing());
        // Passing LogoutActivity's result code back is what makes the map finish.
        shadowOf(home).receiveResult(r.intent, shadowOf(out).getResultCode(), null);
        assertTrue(home.isFinishing());
        TestSupport.idleFor(1000);
        TestSupport.waitUntil(() -> !home.isLoading);
        LoginActivity b = TestSupport.nextStarted(out, LoginActivity.class);
        TestSupport.idleFor(1000);
        // The stored password was cleared, so the new login screen neither loads nor opens the
        // map.
        assertEquals("", SettingHelper.getString(b, "pw", ""));
        assertFalse(b.isLoading);
        assertFalse(LoginTest.homeStarted(b));
    }
}
