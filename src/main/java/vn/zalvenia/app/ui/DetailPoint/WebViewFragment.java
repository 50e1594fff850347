/*
 * Shows one list item in a WebView, either as HTML built from the item's description and info or
 * as a page loaded from its 360 URL, chosen by the int stored under "key" in the fragment
 * arguments. onCreateView builds and configures the WebView, and onViewCreated reads the item and
 * the page type. The first onResume after each new view calls setUI, which attaches a
 * WebViewClient and loads the content. The client counts outstanding page loads, so the progress
 * bar shown by showLoading is hidden only when that count returns to zero.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.ui.base.BaseFragment;
import vn.zalvenia.app.util.Utils;

public class WebViewFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private View rootview;
    private ResponseGetListItem selectedItem;
    WebView wv;
    ProgressBar pb;
    private String pageType;
    /**
     * True until setUI has run for the current view; onCreateView sets it back to true.
     */
    boolean isFirstLoad = true;
    boolean isLoading = false;
    /**
     * Page type from the "key" argument: 0 builds HTML from the item, 4 loads its 360 URL, and -1
     * means the argument is absent.
     */
    int page_type = -1;

    public WebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.frame_webview, null);
        context = getActivity().getApplicationContext();

        wv = (WebView) rootview.findViewById(R.id.wv_detail);
        pb = (ProgressBar) rootview.findViewById(R.id.progressBar);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setAllowFileAccess(false);
        // A new view has no page yet, so the next resume fills it.
        isFirstLoad = true;
        return rootview;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bl = getArguments();
        // Runs before onResume, so setUI sees the item and type; the arguments Bundle must be set,
        // since it is used without a null check.
        selectedItem = (ResponseGetListItem) bl.getSerializable("item");
        page_type = bl.getInt("key", -1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded so setUI runs on the first resume after each new view. Coming back to the
        // fragment with the same view keeps the current page instead of reloading it.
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
        // Content is wrapped by Utils.generateHtml2 and read as UTF-8 with no base URL; a
        // background color of 0 makes the view transparent.
        wv.loadDataWithBaseURL(null, Utils.generateHtml2(content, 240), "text/html", "utf-8", null);
        wv.setBackgroundColor(0);
    }

    private void loadContentFormUrl(String url){
        System.err.println("loadContentFormUrl = "+url);
        wv.loadUrl(url);
        wv.setBackgroundColor(0);
    }



    public void showLoading() {
        isLoading = true;
        pb.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        isLoading = false;
        pb.setVisibility(View.GONE);
    }


    private void setUI() {
        setupWebViewClient();

        // A blank page first clears earlier content. The client is attached before this, so the
        // blank load also passes through the page counter, and each setUI call installs a fresh
        // client whose count starts at 0.
        showStringContent("");
        showLoading();
        // Without an item nothing past the blank page is loaded.
        if(selectedItem==null)
            return;
        if(page_type == 0){
            String content = "";
            if (!Utils.isNullOrEmpty(selectedItem.getDescription())) {
                content = selectedItem.getDescription().trim();
            }
            if (!Utils.isNullOrEmpty(selectedItem.getInfo())) {
                System.err.println("---------------------- selectedItem.getInfo()"+ selectedItem.getInfo());
                // Example: description " Hello " and info "Map" give "Hello<br/>Map"; an empty
                // description gives "<br/>Map", since "" does not end with the break.
                if (!content.endsWith("<br/>")) {
                    content += "<br/>";
                }
                content += selectedItem.getInfo();
            }
            showStringContent(content);
        }else if(page_type == 4) {
            // Any page_type other than 0 or 4 leaves only the blank page.
            loadContentFormUrl(selectedItem.getUrl360());
        }

    }


    private void setupWebViewClient() {
        wv.setWebViewClient(new WebViewClient() {
            // Number of loads in progress; onPageFinished hides the loading bar only when it drops
            // to 0.
            private int running = 0;


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                if (!URLUtil.isNetworkUrl(urlNewString)) {
                    return true;
                }
                showLoading();

                // Web (http and https) links open inside this WebView, other schemes are dropped.
                // Returning true tells the WebView the URL was handled here.
                running++;
                view.loadUrl(urlNewString);
                return true;
            }


            // Used from API 24 on, where the request form is called instead of the String form;
            // both apply the same network-URL check.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                final Uri uri = request.getUrl();
                return handleUri(view, uri);
            }

            private boolean handleUri(final WebView view, final Uri uri) {
                if (!URLUtil.isNetworkUrl(uri.toString())) {
                    return true;
                }
                showLoading();

                running++;
                view.loadUrl(uri.toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A load not counted by shouldOverrideUrlLoading, such as the first content load,
                // lifts the count from 0 to 1. A clicked link was already counted to 1 and stays
                // at 1, then onPageFinished takes it to 0 and hides the bar.
                running = Math.max(running, 1); // First request move it to 1
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (--running == 0){
                    hideLoading();
                    wv.setBackgroundColor(0);
                }
            }
        });
    }
}
