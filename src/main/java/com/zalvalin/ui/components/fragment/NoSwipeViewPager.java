/*
 * Pager whose pages cannot be dragged by the user until setPageSwipingEnabled(true) is called;
 * paging in code is unaffected.
 */
package com.zalvalin.ui.components.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {
    private boolean swipingEnabled = false;

    public NoSwipeViewPager(Context context) {
        this(context, null);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is disabled, the short-circuit skips ViewPager's drag detection, so
        // touches go to the children.
        return swipingEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setPageSwipingEnabled(boolean enabled) {
        this.swipingEnabled = enabled;
    }
}
