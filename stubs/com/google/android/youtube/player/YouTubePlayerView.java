// Stand-in for the YouTube player API's player view (the YouTube app's player service on the device, not served).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Answers initialize on the main looper with a player that keeps the loaded video id and its
 * full-screen state. Plays nothing; checks no key.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final YouTubePlayer player = new YouTubePlayer() {
        private String videoId;
        private boolean fullscreen;

        public void loadVideo(String videoId) {
            this.videoId = videoId;
        }

        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds with wasRestored false, while the YouTube API reports
                // SERVICE_MISSING and other failures through onInitializationFailure.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    // Stand-in getter for tests.
    public YouTubePlayer getPlayer() {
        return player;
    }
}
