package vn.zalvenia.app.customView.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip with one tab per page title of a ViewPager. The selected tab follows the pager
 * and is underlined in the colorizer's colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    private int tabViewColorRes;
    private int selectedPosition;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The display density converts dp to pixels. The 12 dp tab padding and the 3 dp underline
        // are multiplied by it, so at density 2 the padding is 24 px.
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the scroll view's width, so evenly weighted tabs
        // can share the whole width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * This is read only while setViewPager builds the tabs, so call it first. Changing it
     * afterwards has no effect on tabs that already exist.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // The redraw makes dispatchDraw pick up the new indicator colour at once.
        invalidate();
    }

    /**
     * colorRes is a colour state list for the tab text (selected and unselected).
     */
    public void setCustomTabViewColor(int colorRes) {
        // Like distributeEvenly, this is applied only to tabs created by a later setViewPager
        // call. Zero leaves the TextView's default colour.
        tabViewColorRes = colorRes;
    }

    /**
     * Rebuilds every tab from the adapter's titles, which means the pager must already have its
     * adapter. It then links the tabs and the pager both ways: a tap selects the page, and a page
     * change selects the tab.
     */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (tabViewColorRes != 0) {
                tab.setTextColor(ContextCompat.getColorStateList(getContext(), tabViewColorRes));
            }
            // The loop index is copied into a final local so each click listener keeps its own
            // page number.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the strip. Otherwise
            // each tab is as wide as its title.
            tabStrip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Selects the pager's current page right away, because onPageSelected fires only on later
        // changes.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Marks exactly one tab as selected so its colour state list shows the selected colour. It
     * then scrolls that tab to the centre and asks for a redraw of the underline.
     */
    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for a position with no tab, so the scroll is skipped in that
        // case.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the view. For a tab at left 300 and width 100 in a 400-wide view,
            // the scroll target is 300 − (400 − 100)/2 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the underline is painted over the tabs.
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selectedPosition);
        // With no colorizer set, no underline is drawn at all.
        if (tab == null || tabColorizer == null) {
            return;
        }
        indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
        // The underline is placed in content coordinates, so it scrolls along with the tabs. Its
        // height is the bottom 3 dp of the view.
        int left = tabStrip.getLeft() + tab.getLeft();
        canvas.drawRect(left, getHeight() - 3 * density, left + tab.getWidth(), getHeight(), indicatorPaint);
    }
}
