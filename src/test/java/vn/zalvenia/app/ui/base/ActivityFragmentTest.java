/*
 * Tests the project gallery in ActivityFragment. The three server images fill the grid and open a
 * slide viewer whose arrows and counter follow the page. When the image list cannot be fetched,
 * the no-image toast appears instead.
 */
package vn.zalvenia.app.ui.base;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;
import vn.zalvenia.app.ui.camera_gallery.SlidePhotoDetailActivity;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    private static String state(SlidePhotoDetailActivity s) {
        // Encodes the viewer as page:counter, then < if the left arrow is visible and > if the
        // right one is.
        return ((ViewPager) s.findViewById(R.id.view_pager)).getCurrentItem() + ":" + ((TextView) s.findViewById(R.id.tv_total)).getText() + (s.findViewById(R.id.iv_left).getVisibility() == View.VISIBLE ? "<" : "")
                + (s.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE ? ">" : "");
    }

    @Test
    public void projectImagesOpenSlides() {
        TestSupport.useBackend();
        ActivityFragment a = Robolectric.buildActivity(ActivityFragment.class, new Intent()).setup().get();
        AdapterView<?> grid = a.findViewById(R.id.gv_gallery);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(RetrofitHttpConfig.IMAGE_HOST_URL + "/images/" + "abc".charAt(i) + ".png", grid.getAdapter().getItem(i));
        }
        grid.performItemClick(null, 1, 1);
        SlidePhotoDetailActivity s = TestSupport.nextStarted(a, SlidePhotoDetailActivity.class);
        String seen = state(s);
        s.findViewById(R.id.iv_right).performClick();
        seen += " " + state(s);
        s.findViewById(R.id.iv_left).performClick();
        s.findViewById(R.id.iv_left).performClick();
        seen += " " + state(s);
        // Opened on the second image (1:2/3<>), one step right reaches the last image and hides
        // the right arrow. Two steps left then reach the first and hide the left arrow.
        assertEquals("1:2/3<> 2:3/3< 0:1/3>", seen);
        s.findViewById(R.id.iv_close).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void noProjectImagesSaysSo() {
        TestSupport.useBackend();
        // Sends requests under a path the server does not serve; the next useBackend call resets
        // HOST_URL, so other tests keep the normal host.
        RetrofitHttpConfig.HOST_URL += "missing/";
        ActivityFragment a = Robolectric.buildActivity(ActivityFragment.class, new Intent()).setup().get();
        TestSupport.waitUntil(() -> TestSupport.toastIs(a.getString(R.string.msg_no_image)));
        // The grid stays empty after the failed request.
        assertEquals(0, ((AdapterView<?>) a.findViewById(R.id.gv_gallery)).getAdapter().getCount());
    }
}
