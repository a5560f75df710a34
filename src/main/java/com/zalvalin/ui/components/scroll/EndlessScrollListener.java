/*
 * Drives paging for a RecyclerView that uses a LinearLayoutManager. Each scroll compares the
 * distance to the end of the list with a threshold and calls the subclass's onLoadMore, passing
 * the current item count as the offset. The loading flag and previousTotal act as a latch: after a
 * request, no new request fires until the item count grows past the last recorded count. reset()
 * reopens the latch for a new list.
 */
package com.zalvalin.ui.components.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    /**
     * Starts true so that the first scroll with any items records the count into previousTotal
     * before the end check runs. If a load adds no items, this stays true and nothing more is
     * requested until reset().
     */
    private boolean loading = true;
    private final int visibleThreshold;
    protected final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int threshold) {
        this.visibleThreshold = threshold;
        this.layoutManager = layoutManager;
    }

    protected abstract void onLoadMore(int offset);

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        boolean isRTL = layoutManager.getReverseLayout();

        int visibleItemCount = rv.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // The flag is the layout's reverse setting, not text direction. With a reversed layout,
        // the position is counted from the other end, for example total 50 and first visible 5
        // give 45.
        if(isRTL) {
            firstVisibleItem = totalItemCount - firstVisibleItem;
        }

        // Once the item count has grown, the previous load is finished
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Close enough to the end: request the next items
        if (!loading && totalItemCount - visibleItemCount <=
                (firstVisibleItem + visibleThreshold)) {
            onLoadMore(totalItemCount);
            loading = true;
        }

    }

    public void reset() {
        previousTotal = 0;
        loading = true;
    }
}
