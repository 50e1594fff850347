/*
 * Drives DetailActivity with items read from the local BackendServer. It covers the five tabs and
 * their arrows, the swipe lock on the 360 page, and what each page's rows open. open builds the
 * activity from a fetched item, page and list reach one pager fragment's views, and swipes probes
 * whether the pager takes a touch. Item 1 has its pictures at once and a locked 360 page; item 3's
 * pictures arrive later.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.model.VideoLotem;
import vn.zalvenia.app.ui.camera_gallery.SlidePhotoDetailActivity;
import vn.zalvenia.app.ui.mapui.WebViewActivity;
import vn.zalvenia.app.ui.youtube.FullscreenYoutubeActivity;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private DetailActivity a;

    // As the map's info-window tap does: the item from point/info/<id>, parsed with Gson.
    private void open(int id) throws Exception {
        TestSupport.useBackend();
        // The JSON is read with a plain blocking URL stream on the test thread, outside Retrofit,
        // and becomes the "item" extra.
        String json = new String(new URL(RetrofitHttpConfig.HOST_URL + "point/info/" + id).openStream().readAllBytes(), "UTF-8");
        Intent intent = new Intent().putExtra("item", new Gson().fromJson(json, ResponseGetListItem.class));
        a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Runs what the activity posted during setup.
        TestSupport.idleFor(100);
    }

    private View page(int position) {
        ViewPager pager = a.findViewById(R.id.pager);
        // Views are looked up inside the fragment's own view, so ids that several pages share,
        // such as wv_detail and lv_list, resolve to the right page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private AdapterView<?> list(int position, int id) {
        return page(position).findViewById(id);
    }

    private boolean swipes() {
        // Sends a down event at (1, 1); onTouchEvent returns false when the pager refuses the
        // touch, which the trace marks with L.
        return a.findViewById(R.id.pager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** A link to a local file leaves the page as it is; a web link opens in place. */
    private static void followsWebLinksOnly(WebView wv) {
        String page = shadowOf(wv).getLastLoadedUrl();
        assertFalse(wv.getSettings().getAllowFileAccess());
        // The client is called directly, and an unchanged last URL shows that the file link was
        // not loaded.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "file:///data/data/vn.zalvenia.app/shared_prefs/app.xml");
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://example.com/next");
        assertEquals("https://example.com/next", shadowOf(wv).getLastLoadedUrl());
    }

    private String shown(View v) {
        // Gives v for VISIBLE, and - for INVISIBLE or GONE.
        return v.getVisibility() == View.VISIBLE ? "v" : "-";
    }

    @Test
    public void tabsArrowsAnd360Lock() throws Exception {
        open(1);
        // The tab strip is the first child of the tabs view and holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        int[] titles = {R.string.title_info, R.string.title_picture, R.string.title_video, R.string.title_other, R.string.title_360};
        assertEquals(5, strip.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(a.getString(titles[i]), ((TextView) strip.getChildAt(i)).getText().toString());
        }
        ViewPager pager = a.findViewById(R.id.pager);
        View left = a.findViewById(R.id.ic_left), right = a.findViewById(R.id.ic_right);
        StringBuilder seen = new StringBuilder(shown(left) + shown(right) + pager.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            right.performClick();
            seen.append(' ').append(shown(left)).append(shown(right)).append(pager.getCurrentItem()).append(swipes() ? "" : "L");
        }
        left.performClick();
        seen.append(' ').append(shown(left)).append(shown(right)).append(pager.getCurrentItem()).append(swipes() ? "" : "L");
        for (int i = 0; i < 3; i++) {
            left.performClick();
        }
        seen.append(' ').append(shown(left)).append(shown(right)).append(pager.getCurrentItem());
        // Each token is left arrow, right arrow, page, then L if the swipe is refused. Page 0
        // hides the left arrow, page 4 (360) hides the right one and holds the swipe, and going
        // back to page 3 frees it.
        assertEquals("-v0 vv1 vv2 vv3 v-4L vv3 -v0", seen.toString());

        open(3);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(4);
        // For item 3 the pager still takes the touch on the 360 page, so the lock depends on the
        // item.
        assertEquals(true, swipes());
    }

    @Test
    public void infoAnd360Pages() throws Exception {
        open(1);
        WebView info = page(0).findViewById(R.id.wv_detail), view360 = page(4).findViewById(R.id.wv_detail);
        // The expected page is built with the same helper at 240 dpi; the description's <br/> and
        // newline both pass through unchanged.
        assertEquals(Utils.generateHtml2("Lối vào chính của dự án<br/>Mở cửa 7:00 - 22:00\nBảo vệ 24/7", 240),
                shadowOf(info).getLastLoadDataWithBaseURL().data);
        assertEquals("https://example.com/360/cong-chinh", shadowOf(view360).getLastLoadedUrl());
        followsWebLinksOnly(view360);
    }

    @Test
    public void picturesOpenSlides() throws Exception {
        String host = RetrofitHttpConfig.IMAGE_HOST_URL;
        open(1);
        AdapterView<?> grid = list(1, R.id.gv_gallery);
        assertEquals(2, grid.getAdapter().getCount());
        // Image paths are prefixed with IMAGE_HOST_URL, the host without its trailing slash.
        assertEquals(host + "/images/b.png", grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 1);
        SlidePhotoDetailActivity s = TestSupport.nextStarted(a, SlidePhotoDetailActivity.class);
        // Tapping position 1 opens the slides at the second of the two pictures.
        assertEquals("2/2", ((TextView) s.findViewById(R.id.tv_total)).getText().toString());

        open(3);
        AdapterView<?> server = list(1, R.id.gv_gallery);
        // Item 3's pictures arrive later, so the grid is polled until it holds three.
        TestSupport.waitUntil(() -> server.getAdapter().getCount() == 3);
        assertEquals(host + "/images/c.png", server.getAdapter().getItem(2));
    }

    @Test
    public void videosOpenTheirPlayers() throws Exception {
        open(1);
        AdapterView<?> videos = list(2, R.id.lv_list);
        assertEquals(2, videos.getAdapter().getCount());
        videos.performItemClick(null, 0, 0);
        FullscreenYoutubeActivity y = TestSupport.nextStarted(a, FullscreenYoutubeActivity.class);
        // Lets the player set up before its video id is read.
        TestSupport.idleFor(100);
        YouTubePlayer player = ((YouTubePlayerView) y.findViewById(R.id.youtube_view)).getPlayer();
        // A YouTube row opens the fullscreen player with the id taken from its link.
        assertEquals("Zq1xY2wV3uT", player.getVideoId());
        assertEquals(true, player.isFullscreen());

        videos.performItemClick(null, 1, 1);
        ViewCameraActivity c = TestSupport.nextStarted(a, ViewCameraActivity.class);
        // The other row, an mp4 link, opens ViewCameraActivity's player with the row's name as
        // title.
        assertEquals("https://example.com/video/cong-chinh.mp4", c.jzVideoPlayerStandard.getCurrentUrl());
        assertEquals("Tham quan cổng chính", c.jzVideoPlayerStandard.titleTextView.getText().toString());
    }

    @Test
    public void otherLinksOpenWebPages() throws Exception {
        open(1);
        AdapterView<?> links = list(3, R.id.lv_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < links.getAdapter().getCount(); i++) {
            rows.append(((VideoLotem) links.getAdapter().getItem(i)).getName()).append(';');
        }
        // Rows are named from string resources in the order price, progress, brochure.
        assertEquals(a.getString(R.string.link_price) + ";" + a.getString(R.string.link_progress) + ";"
                + a.getString(R.string.link_brochure) + ";", rows.toString());
        links.performItemClick(null, 1, 1);
        WebViewActivity w = TestSupport.nextStarted(a, WebViewActivity.class);
        // The tapped row's name becomes the page title, and its link is loaded in the WebView.
        assertEquals(a.getString(R.string.link_progress), w.tvTopBarTitle.getText().toString());
        assertEquals("https://example.com/tien-do", shadowOf((WebView) w.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        followsWebLinksOnly(w.findViewById(R.id.wv_detail));
    }
}
