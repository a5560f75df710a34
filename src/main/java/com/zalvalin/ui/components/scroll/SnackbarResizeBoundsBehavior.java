/*
 * CoordinatorLayout behavior that lifts the attached view so it stays above any Snackbar and
 * resets it to 0 when the snackbar is removed.
 */
package com.zalvalin.ui.components.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarResizeBoundsBehavior extends CoordinatorLayout.Behavior<View> {

    public SnackbarResizeBoundsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // move the view up by the visible part of the snackbar
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        // Example: snackbar height 120. When fully shown (translationY 0) the child moves to -120;
        // halfway in at 60 it moves to -60. min keeps the child from ever moving down.
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        child.setTranslationY(0);
    }
}
