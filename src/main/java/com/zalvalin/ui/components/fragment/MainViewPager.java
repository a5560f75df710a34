package com.zalvalin.ui.components.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that never intercepts touch events, so its pages cannot be swiped.
 */
@Deprecated
public class MainViewPager extends ViewPager {
    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting, so the pager never takes over a drag that a child view handles.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Never handling touches itself, so a drag no child consumes does not page either.
        return false;
    }
}
