/*
 * Adapts WebViewClient so that subclasses implement two callbacks: both URL-loading overloads
 * parse or take the Uri and pass it to handleUri, and the page-finished event is forwarded to
 * onFinish after the base handling.
 */
package vn.zalvenia.app.customView;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class CustomWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return handleUri(uri);
    }

    /**
     * Called on API 24 and up instead of the String overload; returning true from handleUri stops
     * the WebView from loading the URL itself.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        return handleUri(uri);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs the base handling first, then the subclass hook.
        super.onPageFinished(view, url);
        onFinish(view, url);
    }

    public abstract boolean handleUri(Uri uri);
    public abstract void onFinish(WebView view, String url);
}
