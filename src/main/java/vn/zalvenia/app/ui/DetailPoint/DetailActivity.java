/*
 * Shows one ResponseGetListItem, passed in the starting intent under "item", as five swipeable
 * tabs: info, pictures, video, other and a 360 view. initView finds the views, puts the item's
 * name in the top bar title and calls setupPage. setupPage builds a MyPagerAdapter over the item,
 * attaches the SlidingTabLayout and wires two arrow buttons. The arrows and the page-change
 * listener share tabIndex. Arrow clicks step it and move the pager, and each page selection writes
 * the real position back and decides which arrows are visible and whether swiping is allowed.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import vn.zalvenia.app.R;
import vn.zalvenia.app.customView.DisableScrollViewPager;
import vn.zalvenia.app.customView.tablayout.SlidingTabLayout;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.util.Utils;

public class DetailActivity extends EmBaseActivity {
    private final String TAG = getClass().getSimpleName();
    private DisableScrollViewPager pager;
    private SlidingTabLayout tabs;
    /**
     * Index of the page the arrows step from; onPageSelected keeps it in sync with the pager's
     * actual position.
     */
    private int tabIndex = 0;
    private ImageView icLeft, icRight;
    ResponseGetListItem responseGetListItem;

    @Override
    protected int getMainLayout() {
        return R.layout.em_activity_my_favourite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void emptyTextViewClick() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        icLeft = (ImageView) findViewById(R.id.ic_left);
        icRight = (ImageView) findViewById(R.id.ic_right);
        this.pager = (DisableScrollViewPager) findViewById(R.id.pager);
        this.tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // With a limit of 5 and only five pages, every page is within range of the current one, so
        // all five fragments stay created while tabs are switched.
        pager.setOffscreenPageLimit(5);
        pager.setPagingEnabled(true);
        // The intent must carry the item; it is dereferenced on the next line with no null check.
        responseGetListItem = (ResponseGetListItem) getIntent().getSerializableExtra("item");
        tvTopBarTitle.setText(responseGetListItem.getName());
        System.err.println("----------------responseGetListItem.getUrl360() =" + responseGetListItem.getUrl360());
        setupPage();
    }

    private void setupPage() {
        // The start state matches page 0: no left arrow, right arrow shown.
        icLeft.setVisibility(View.GONE);
        icRight.setVisibility(View.VISIBLE);
        // This order fixes the page positions; index 4 is the 360 page, which onPageSelected
        // checks by number.
        final String[] titlesOffline = {getString(R.string.title_info), getString(R.string.title_picture),
                getString(R.string.title_video), getString(R.string.title_other), getString(R.string.title_360)};

        icRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward and wraps to 0 only once the counter goes past the title count of
                // 5; the listener below hides this arrow on page 4.
                tabIndex++;
                if (tabIndex > titlesOffline.length) {
                    tabIndex = 0;
                }
                pager.setCurrentItem(tabIndex);
            }
        });

        icLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back; below 0 the counter is set to the title count (5), not to 4. The
                // listener below hides this arrow on page 0.
                tabIndex--;
                if (tabIndex < 0)
                    tabIndex = titlesOffline.length;

                pager.setCurrentItem(tabIndex);

            }
        });

        // getCount returns 0 until titles are set, so SetTitlesData must run before the adapter is
        // handed to the pager.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), getApplicationContext(), responseGetListItem);
        pagerAdapter.SetTitlesData(titlesOffline);
        pager.setAdapter(pagerAdapter);

        tabs.setDistributeEvenly(false); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in
        // Available width
        // Customize tab color
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // The same indicator color is returned for every tab, whatever the position.
                return getResources().getColor(R.color.em_yellow_orange);
            }
        });

        tabs.setCustomTabViewColor(R.color.tab_selector_artist);

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

        // Runs on every page change, both from swiping and from setCurrentItem in the arrow
        // listeners.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                // The 360 page handles its own swipes, so paging is disabled there
                if (position == 4 && responseGetListItem != null && !Utils.isNullOrEmpty(responseGetListItem.getUrl360())) {
                    pager.setPagingEnabled(false);
                } else {
                    // Paging stays enabled on page 4 when the item has no url360.
                    pager.setPagingEnabled(true);
                }
                // Example: position 4 hides the right arrow and shows the left, position 0 does
                // the reverse, and positions 1 to 3 show both.
                if (tabIndex >= 4) {
                    icRight.setVisibility(View.GONE);
                    icLeft.setVisibility(View.VISIBLE);
                } else if (tabIndex <= 0) {
                    icRight.setVisibility(View.VISIBLE);
                    icLeft.setVisibility(View.GONE);
                } else {
                    icRight.setVisibility(View.VISIBLE);
                    icLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
