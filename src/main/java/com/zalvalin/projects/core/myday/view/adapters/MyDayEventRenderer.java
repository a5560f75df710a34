/*
 * Event row delegate that binds exactly as its parent does and then always hides the row divider.
 */
package com.zalvalin.projects.core.myday.view.adapters;

import com.zalvalin.projects.core.calendar.view.items.EventListItemDelegate;
import com.zalvalin.projects.core.calendar.view.items.EventListItemViewHolder;
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter.OnItemEventListener;
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem;

public class MyDayEventRenderer extends EventListItemDelegate {

    public MyDayEventRenderer(final OnItemEventListener<CalendarEventItem> listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(final EventListItemViewHolder holder, final CalendarEventItem item, final int payloads, final boolean positionInSection) {
        // The divider is hidden only after the parent bind, so any divider visibility the parent
        // sets for this row is overridden.
        super.onBindViewHolder(holder, item, payloads, positionInSection);

        holder.setDividerVisible(false);
    }
}
