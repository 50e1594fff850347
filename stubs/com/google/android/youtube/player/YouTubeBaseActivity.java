// Stand-in for the YouTube player API's base activity (the YouTube app's player service on the device, not served).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
