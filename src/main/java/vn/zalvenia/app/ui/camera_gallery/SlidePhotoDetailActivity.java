/*
 * Shows the images held by the application object in a full-screen ViewPager, opening at the
 * application's selected index. currentPosition is the one shared cursor: swipes and the
 * left/right arrow taps both move it. Every page selection refreshes the "n/total" counter and,
 * through setStatus, which arrows are visible. The close button and the back key both just finish
 * the activity.
 */
package vn.zalvenia.app.ui.camera_gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.util.Utils;

public class SlidePhotoDetailActivity extends EmBaseActivity {
    String TAG = SlidePhotoDetailActivity.class.getSimpleName();
    private ViewPager viewPager;
    private FullScreenImageAdapter adapter;
    private ImageView imgClose;
    private ImageView imgLeft;
    private ImageView imgRight;
    private ProgressBar pb;
    /**
     * Taken from the application object once in initView. The adapter and totalPic are built from
     * this same list, so the page count is fixed at that moment.
     */
    private List<String> arrItem;
    boolean loading = false;
    ViewGroup viewGroup;
    int REQUEST_TYPE;
    private int currentPosition = 0;
    private int totalPic = 1;
    private TextView tvTotalPic;

    @Override
    protected int getMainLayout() {
        return R.layout.vtd_activity_slide_photo_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        imgClose = (ImageView) findViewById(R.id.iv_close);
        imgLeft = (ImageView) findViewById(R.id.iv_left);
        imgRight = (ImageView) findViewById(R.id.iv_right);
        pb = (ProgressBar) findViewById(R.id.pb_loading);
        arrItem = Utils.getMyApplication(getApplicationContext()).getListData();
        currentPosition =  Utils.getMyApplication(getApplicationContext()).getSelectedIndex();
        adapter = new FullScreenImageAdapter(getApplicationContext(), arrItem, ImageLoader.getInstance());
        totalPic = arrItem.size();
        // The adapter must be set before setCurrentItem on the next lines, because the pager only
        // moves to a page once it has an adapter.
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(currentPosition);
        tvTotalPic = (TextView) findViewById(R.id.tv_total);
        // The counter is 1-based, and the arithmetic runs before the concatenation. For
        // currentPosition 2 of 5 pictures, it shows "3/5", not "21/5".
        tvTotalPic.setText(currentPosition+1 + "/" + totalPic);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and arrow-driven setCurrentItem calls both end here, so the counter and
                // arrows stay in step with whichever page is actually shown.
                currentPosition = position;
                tvTotalPic.setText(currentPosition + 1 + "/" + totalPic);
                setStatus(currentPosition, totalPic);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener was added after setCurrentItem, so no selection callback fired for the
        // starting page; the arrows are set here once by hand.
        setStatus(currentPosition, totalPic);

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page. The pager's onPageSelected then sets currentPosition
                // again and refreshes the counter and arrows.
                if (currentPosition > 0) {
                    currentPosition--;
                    viewPager.setCurrentItem(currentPosition);
                }
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances the cursor and the pager together; the selection callback then
                // refreshes the counter and arrows.
                if (currentPosition < totalPic) {
                    currentPosition++;
                    viewPager.setCurrentItem(currentPosition);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void emptyTextViewClick() {

    }



    // Shows or hides the left/right arrows depending on the current page
    private void setStatus(int index, int totalPage) {
        if (totalPage == 1) {
            imgLeft.setVisibility(View.INVISIBLE);
            imgRight.setVisibility(View.INVISIBLE);
        } else if (index == 0) {
            imgLeft.setVisibility(View.INVISIBLE);
            imgRight.setVisibility(View.VISIBLE);
        } else if (index == (totalPic - 1)) {
            imgRight.setVisibility(View.INVISIBLE);
            imgLeft.setVisibility(View.VISIBLE);

        } else {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
