/*
 * After each completed layout pass, scrolls the list so the item at pendingPosition sits near the
 * vertical middle, then clears the request. When scrollPending is also set, it attaches a
 * ScrollPositionListener to each laid-out item on one side of that item. Which side depends on
 * whether the layout is reversed.
 */
package com.zalvalin.ui.components.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * -1 means no request. Every layout pass resets it to -1.
     */
    private int pendingPosition = -1;
    private RecyclerView recyclerView;
    private boolean scrollPending;



    /**
     * Example: not reversed, first visible 3, pendingPosition 7 gives items 3 to 6. Reversed,
     * pendingPosition 7, last visible 10 gives items 8 to 10.
     */
    private void attachLayoutChangeListeners() {
        // The range is half-open, [positionStart, positionEnd); which side of pendingPosition it
        // covers depends on getReverseLayout().
        int positionStart =  getReverseLayout() ? pendingPosition + 1 : findFirstVisibleItemPosition();
        int positionEnd = getReverseLayout() ? findLastVisibleItemPosition() + 1 : pendingPosition;
        for (int i = positionStart; i < positionEnd; i++) {
            View view = findViewByPosition(i);
            // Positions that have no laid-out view are skipped.
            if (view != null) {
                ScrollPositionListener listener = new ScrollPositionListener(i, recyclerView);
                view.removeOnLayoutChangeListener(listener);
                view.addOnLayoutChangeListener(listener);
            }
        }
    }

    /**
     * Returns the absolute screen y of the view's top edge, so the list and the item can be
     * compared in one coordinate space.
     */
    private int getViewScreenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private void scrollToPendingPosition() {
        if(pendingPosition != -1) {
            int headerPadding = getHeight() / 2;
            View headerView = findViewByPosition(pendingPosition);
            if (headerView != null) {
                int headerY = getViewScreenY(headerView);
                int rvTopY = getViewScreenY(recyclerView);
                // Example: list top 100, list height 1000, item top 300, item height 100 gives 100
                // - 300 + 500 - 50 = 250. scrollBy(0, -250) then moves the item top to 550, which
                // centres it. An item below that point gives a negative value, is clamped to 0 and
                // stays in place.
                int y = Math.max(rvTopY - headerY + headerPadding - headerView.getHeight() / 2, 0);
                recyclerView.scrollBy(0, -y);
                if (scrollPending) {
                    attachLayoutChangeListeners();
                    scrollPending = false;
                }
            }
        }
        // Cleared even when findViewByPosition(pendingPosition) returned null, so each request is tried only once.
        pendingPosition = -1;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after layout so that findViewByPosition can return the target's view and its screen
        // position is final.
        scrollToPendingPosition();
    }

    protected ScrollLinearLayoutManager() {
        super(null);
    }

}
