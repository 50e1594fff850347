/*
 * Base activity that wraps each subclass layout in a common screen with a top bar, progress bar
 * and empty-text view. onCreate sets full screen and inflates the base layout, then inflates
 * getMainLayout into rl_base_main and finds the shared views. It then calls initView and initData
 * in that order and wires the back arrow and the empty-text click. Calls placed in listRequest are
 * canceled in onDestroy, and showLoading, hideLoading and checkInternetConnection give subclasses
 * shared loading and connectivity handling.
 */
package vn.zalvenia.app.ui.base;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

import vn.zalvenia.app.R;
import vn.zalvenia.app.ui.DetailPoint.ViewCameraActivity;
import vn.zalvenia.app.ui.camera_gallery.SlidePhotoDetailActivity;
import vn.zalvenia.app.ui.login.LoginActivity;
import vn.zalvenia.app.ui.mapui.HomeActivity;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.NetworkUtils;
import vn.zalvenia.app.util.SettingsScreenUtils;

public abstract class EmBaseActivity extends FragmentActivity {
    protected abstract int getMainLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Called when the user taps tvEmpty.
     */
    protected abstract void emptyTextViewClick();

    public RelativeLayout rlMainContent;
    public ImageView ivTopBarLeft;
    public ProgressBar pb;
    public TextView tvEmpty;
    public Toolbar toolbar;

    public TextView tvTopBarTitle;
    public ImageView ivTopBarRight;
    public View viewToolbar;
    public FrameLayout rlTabBottom;
    public View lineBottom;

    /**
     * Not read here; ActivityFragment clears it on its first resume.
     */
    public boolean isFirstLoad = true;
    public boolean isLoading = false;
    public List<Call<ResponseBody>> listRequest = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.em_activity_base);

        rlMainContent = (RelativeLayout) findViewById(R.id.rl_base_main);
        // The subclass layout is attached as children of rl_base_main, so its views can be found
        // from initView.
        View.inflate(this, getMainLayout(), rlMainContent);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        viewToolbar = findViewById(R.id.rl_base_tab_top);
        ivTopBarLeft = (ImageView) findViewById(R.id.iv_top_bar_left);
        ivTopBarRight = (ImageView) findViewById(R.id.iv_top_bar_right);

        tvTopBarTitle = (TextView) findViewById(R.id.tv_top_bar_title);
        pb = (ProgressBar) findViewById(R.id.base_progressBar);
        tvEmpty = (TextView) findViewById(R.id.tv_base_empty);
        // Tints the spinner with the orange text color; SRC_IN keeps the drawable's shape and
        // takes the color.
        pb.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.clr_orange_text), PorterDuff.Mode.SRC_IN);
        // Both run after every shared view is found, so subclasses may use tvTopBarTitle or pb;
        // initData follows initView, so data code can rely on bound views.
        initView(savedInstanceState);
        initData(savedInstanceState);
        // The left top-bar icon closes the activity.
        ivTopBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These four screens hide the top bar; all others keep it visible.
        if (this instanceof LoginActivity ||
                this instanceof HomeActivity
                || this instanceof ViewCameraActivity
                || this instanceof SlidePhotoDetailActivity
                )
            viewToolbar.setVisibility(View.GONE);

        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyTextViewClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHttpRequest();
    }

    /**
     * Cancels only calls executed and not yet canceled; nulls are skipped, exceptions are ignored,
     * and the list is not cleared.
     */
    public void removeHttpRequest() {
        try {
            for (int i = 0; i < listRequest.size(); i++) {
                if (listRequest.get(i) != null
                        && listRequest.get(i).isExecuted()
                        && !listRequest.get(i).isCanceled()) {
                    listRequest.get(i).cancel();
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * isLoading mirrors whether the base progress bar is shown.
     */
    public void showLoading() {
        isLoading = true;
        pb.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        isLoading = false;
        pb.setVisibility(View.GONE);
    }


    public boolean checkInternetConnection() {
        int resultCode = NetworkUtils.getConnectivityStatus(getApplicationContext());
        if (resultCode == NetworkUtils.TYPE_NOT_CONNECTED) {
            SettingsScreenUtils.showSettingScreen(getApplicationContext());
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_not_internet_connection));
        }
        // Returns true only for a positive status; on TYPE_NOT_CONNECTED it also opens the
        // settings screen and shows a toast.
        return resultCode > 0;
    }

}
