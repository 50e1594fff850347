// Stand-in for the YouTube player API's initialization result (the YouTube app's player service on the device, not served).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
