/*
 * Launches whichever activity the manifest marks as launcher, against the local BackendServer, and
 * prints rather than asserts. That makes it a quick way to see which application class and screen
 * come up, and which labelled views they show.
 */
package vn.zalvenia.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.zalvenia.app.webservice.RetrofitHttpConfig;

/**
 * Starts the app under Robolectric: the backend stand-in on a loopback port, the settings pointed
 * at it, the launcher activity that the manifest names, then prints what the screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.useBackend();
        System.out.println("Backend stand-in: " + RetrofitHttpConfig.HOST_URL);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by name, so the run follows the manifest; asSubclass fails
        // if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Lets the screen's delayed startup work, such as the login screen's 1 s delay, run before
        // the views are described.
        TestSupport.idleFor(1000);
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + type.getName());
        System.out.print(TestSupport.describe(activity.getWindow().getDecorView()));
    }
}
