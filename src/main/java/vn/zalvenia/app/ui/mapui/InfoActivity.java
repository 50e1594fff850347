/*
 * Shows a fixed information page in a WebView. initView sets up the WebView. On the first
 * onResume, setUI installs a WebViewClient and loads the R.string.cnt_info_3d text as HTML built
 * by Utils.generateHtml2. Link taps are loaded inside the same WebView, and the client keeps a
 * count of running page loads so the inherited loading indicator is hidden once they have all
 * finished.
 */
package vn.zalvenia.app.ui.mapui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.zalvenia.app.R;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.util.Utils;

public class InfoActivity extends EmBaseActivity{
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.wv_detail)
    WebView wv;

    @BindView(R.id.title)
    TextView tvTitleMain;

    @BindView(R.id.badge)
    ImageView imgBadge;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_maker_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void emptyTextViewClick() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // JavaScript, file access, multiple windows and script-opened windows are enabled; zoom is
        // turned off.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setSupportZoom(false);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isFirstLoad is inherited; clearing it here means later resumes keep the current page
        // instead of loading the content again.
        if (isFirstLoad) {
            isFirstLoad = false;
            setUI();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showStringContent(String content) {
        // A null or empty string becomes "", so generateHtml2 always receives a non-null value.
        content = Utils.isNullOrEmpty(content) ? "" : content;

        // With a null base URL, the generated HTML is loaded as a "text/html" page in UTF-8 and
        // has no origin URL of its own.
        wv.loadDataWithBaseURL(null, Utils.generateHtml2(content, 240), "text/html", "utf-8", null);
        // 0x00000000 is fully transparent ARGB, so the layout behind the WebView shows through.
        wv.setBackgroundColor(0x00000000);
    }

    private void loadContentFormUrl(String url) {
        wv.loadUrl(url);

        wv.setBackgroundColor(0x00000000);
    }

    private void setUI() {

        // The client is installed before the first load so that load's start and finish callbacks
        // reach the counter.
        setupWebViewClient();

        showStringContent(getString(R.string.cnt_info_3d));

    }



    private void setupWebViewClient() {
        wv.setWebViewClient(new WebViewClient() {
            // running counts unfinished loads. Example: the first HTML load goes 0 to 1 in
            // onPageStarted and back to 0 in onPageFinished, which hides the indicator. A link tap
            // raises it to 1 in shouldOverrideUrlLoading, onPageStarted keeps it at 1, and
            // onPageFinished brings it back to 0.
            private int running = 0;

            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView webView, String urlNewString) {
                showLoading();
                running++;
                webView.loadUrl(urlNewString);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                final Uri uri = request.getUrl();
                return handleUri(webView, uri);
            }

            private boolean handleUri(WebView webView, final Uri uri) {
                showLoading();
                running++;
                webView.loadUrl(uri.toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Math.max lifts the count to 1 for loads that did not pass through
                // shouldOverrideUrlLoading, such as the first HTML load, and leaves a higher count
                // as it is.
                running = Math.max(running, 1);
            }

            public void onPageFinished(WebView view, String url) {
                // The count is decremented first, so only the finish that brings it to zero hides
                // the indicator and sets the background again.
                if (--running == 0) {
                    hideLoading();
                    wv.setBackgroundColor(0x00000000);
                }
            }
        });
    }
}
