/*
 * Has no screen of its own. It clears the saved password, turns the remember flag off, starts
 * LoginActivity, and finishes with RESULT_OK for a caller waiting on the result.
 */
package vn.zalvenia.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.zalvenia.app.Constraint.Config;
import vn.zalvenia.app.util.SettingHelper;

/**
 * Forgets the remembered password, opens the login screen and returns RESULT_OK so the caller
 * closes.
 */
public class LogoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing both values means the saved credentials no longer count as remembered.
        SettingHelper.putString(getApplicationContext(), Config.KEY_PASSWORD, "");
        SettingHelper.putBoolean(getApplicationContext(), Config.KEY_IS_REMEMBER, false);
        startActivity(new Intent(this, LoginActivity.class));
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
