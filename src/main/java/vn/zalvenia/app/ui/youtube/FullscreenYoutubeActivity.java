/*
 * Starts the YouTube player with the developer key. When initialization succeeds it goes full
 * screen and loads the video from the intent. If initialization fails, the activity simply closes.
 */
package vn.zalvenia.app.ui.youtube;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import vn.zalvenia.app.R;

/**
 * Plays the YouTube video id in extra "key" full screen.
 */
public class FullscreenYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_youtube);
        ((YouTubePlayerView) findViewById(R.id.youtube_view)).initialize(DeveloperKey.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setFullscreen(true);
        // When the player state is restored, the video is not loaded again, so it resumes where it
        // was.
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("key"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        finish();
    }
}
