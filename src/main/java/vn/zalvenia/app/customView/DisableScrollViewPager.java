/*
 * A ViewPager that stops handling touches while paging is disabled. Because of this, swipes never
 * change the page.
 */
package vn.zalvenia.app.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipes can be switched off; setCurrentItem still works.
 */
public class DisableScrollViewPager extends ViewPager {
    /**
     * Paging starts enabled, so the pager acts as a plain ViewPager until setPagingEnabled(false)
     * is called.
     */
    private boolean pagingEnabled = true;

    public DisableScrollViewPager(Context context) {
        super(context);
    }

    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is off the ViewPager never sees the touch and
        // cannot start a drag.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets touches pass through to the page's child views while swiping
        // is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
