/*
 * Hides the soft keyboard once per drag gesture on a RecyclerView. The activity is held in a
 * WeakObservable, and the keyboard helper runs on the first DRAGGING state. pendingHide then
 * blocks further hides until the list reports IDLE again.
 */
package com.zalvalin.ui.components.scroll;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.core.WeakObservable;
import app.ui.util.KeyboardUtils;

public class ActivityScrollListener extends RecyclerView.OnScrollListener {

    private final WeakObservable<Activity> activityRef;
    /**
     * Set after a drag has triggered a hide and cleared only on IDLE. SETTLING falls to the
     * default case and leaves it set, so a new drag that starts during a fling does not hide
     * again.
     */
    private boolean pendingHide = false;

    public ActivityScrollListener(Activity activity) {
        this.activityRef = new WeakObservable<>(activity);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // hide the keyboard as soon as the user starts dragging
                if (!pendingHide){
                    // hideKeyboard receives the activity only while it is still reachable.
                    activityRef.observe(KeyboardUtils::hideKeyboard);
                    pendingHide=true;
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                pendingHide=false;
                break;
            default:
        }
    }
}
