/*
 * Checks that the app starts on the login screen. The application must be SharedApplication and
 * the launcher must be LoginActivity. The screen must ask for location and storage permissions
 * while it is created, and its login controls must be shown once its startup delay has passed.
 */
package vn.zalvenia.app;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.zalvenia.app.ui.login.LoginActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginScreen() {
        TestSupport.useBackend();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SharedApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        // The array must match in exactly this order, and it must be the last permission request
        // made during setup.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        TestSupport.idleFor(1000);
        for (int id : new int[]{R.id.activity_login_username, R.id.activity_login_password,
                R.id.activity_login_checkbox_remember_pass, R.id.activity_login_login, R.id.tv_not_reg}) {
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(a.findViewById(id).isShown());
        }
    }
}
