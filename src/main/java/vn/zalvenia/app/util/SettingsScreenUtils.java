/*
 * Opens the system wireless settings screen from any context, so the user can turn networking on.
 */
package vn.zalvenia.app.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingsScreenUtils {

    public static void showSettingScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Callers pass the application context, which needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
