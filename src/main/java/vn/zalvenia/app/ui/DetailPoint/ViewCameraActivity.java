/*
 * Plays a video in a JZVideoPlayerStandard hosted by EmBaseActivity's lifecycle hooks. initView
 * binds the player view, and initData reads the extra and loads it into the player. All players
 * are released when the activity pauses. A back press goes to the player before the activity.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.VideoLotem;
import vn.zalvenia.app.ui.base.EmBaseActivity;

/**
 * Plays the VideoLotem extra "key": its imagePath is the stream, its name the title.
 */
public class ViewCameraActivity extends EmBaseActivity {
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard jzVideoPlayerStandard;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_view_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This sets jzVideoPlayerStandard, so it must run before initData uses the player.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "key" extra must be present and hold a VideoLotem.
        VideoLotem item = (VideoLotem) getIntent().getSerializableExtra("key");
        jzVideoPlayerStandard.setUp(item.getImagePath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, item.getName());
    }

    @Override
    protected void emptyTextViewClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player, not only this one, so playback stops when the screen leaves
        // the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
