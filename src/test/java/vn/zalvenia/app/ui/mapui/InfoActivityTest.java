/*
 * Checks that InfoActivity loads into wv_detail exactly the HTML that Utils.generateHtml2 builds
 * from cnt_info_3d with 240, as recorded for the WebView's last loadDataWithBaseURL call.
 */
package vn.zalvenia.app.ui.mapui;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.zalvenia.app.R;
import vn.zalvenia.app.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void showsProjectInfo() {
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(Utils.generateHtml2(a.getString(R.string.cnt_info_3d), 240),
                shadowOf((WebView) a.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data);
    }
}
