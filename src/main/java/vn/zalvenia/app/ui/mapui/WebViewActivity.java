/*
 * Shows the web page of a VideoLotem passed in the "item" intent extra. initData reads the item
 * and initView sets up the WebView. The first onResume installs a client that counts loads, shows
 * a blank page, turns on the loading indicator, puts the item's name in the top bar and loads its
 * getImagePath URL. The WebView is paused and resumed along with the activity. Only network URLs
 * are followed once the page is showing.
 */
package vn.zalvenia.app.ui.mapui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.VideoLotem;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.util.Utils;

/**
 * Class WebViewActivity.
 * Category: Màn hiển thị trang web của mục được chọn
 */
public class WebViewActivity extends EmBaseActivity{
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.wv_detail)
    WebView wv;

    /**
     * Null when the "item" extra is missing; setUI then shows only the blank page and sets no
     * title.
     */
    private VideoLotem selectedItem;
    private String pageType;

    @Override
    protected int getMainLayout() {
        return R.layout.frame_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        selectedItem = (VideoLotem)getIntent().getSerializableExtra("item");
    }

    @Override
    protected void emptyTextViewClick() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setSupportZoom(false);

        wv.getSettings().setJavaScriptEnabled(true);
        // File access is off here, while JavaScript and script-opened windows stay on.
        wv.getSettings().setAllowFileAccess(false);
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        // wv.onResume runs on every resume, matching wv.onPause in onPause, while setUI runs only
        // on the first resume.
        wv.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;

            setUI();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause handling runs.
        wv.onPause();
        super.onPause();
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
        // No null check here; the only caller passes "".
        wv.loadDataWithBaseURL(null, Utils.generateHtml2(content, 240), "text/html", "utf-8", null);
        wv.setBackgroundColor(0x00000000);
    }

    private void loadContentFormUrl(String url) {
        // The URL being loaded is printed to stderr.
        System.err.println("loadContentFormUrl = " + url);
        wv.loadUrl(url);
        wv.setBackgroundColor(0x00000000);
    }

    private void setUI() {
        // The client goes in before any load so the blank page and item page both reach its load
        // counter.
        setupWebViewClient();
        setuoChromeViewClient();
        showStringContent("");
        showLoading();
        if(selectedItem != null) {
            // tvTopBarTitle is inherited. The item's image path is loaded as the page URL.
            tvTopBarTitle.setText(selectedItem.getName());
            loadContentFormUrl(selectedItem.getImagePath());
        }
    }

    private void setuoChromeViewClient(){
    }

    private void setupWebViewClient() {
        wv.setWebViewClient(new WebViewClient() {
            // running counts unfinished loads; the indicator is hidden only when a finish brings
            // it back to zero.
            private int running = 0;

            // Pre-N devices use this String overload. Both overloads keep web (http and https)
            // navigation inside this WebView by loading the URL here, drop any other scheme, and
            // return true.
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView webView, String urlNewString) {
                // For example, "mailto:someone" or "tel:123" returns true with nothing loaded and
                // the counter unchanged, while an https link shows loading and raises running by
                // one.
                if (!URLUtil.isNetworkUrl(urlNewString)) {
                    return true;
                }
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
                if (!URLUtil.isNetworkUrl(uri.toString())) {
                    return true;
                }
                showLoading();
                running++;
                webView.loadUrl(uri.toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Loads that did not pass through the override, such as the first page, still
                // count as 1; a higher count is kept.
                running = Math.max(running, 1);
            }

            public void onPageFinished(WebView view, String url) {
                // Because the count is decremented first, only the last pending finish hides the
                // indicator and sets the transparent background.
                if (--running == 0) {
                    hideLoading();
                    wv.setBackgroundColor(0x00000000);
                }
            }
        });
    }
}
