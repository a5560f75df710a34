/*
 * Receives click and long-click callbacks from an event detail screen, with generic detail items
 * passed as a DetailUiModel of any section type.
 */
package com.zalvalin.projects.core.calendar.event.detail;

import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel;

public interface EventDetailListener {

	void onTitleClick();

	void onAttendeesClick();

	void onDetailItemClicked(DetailUiModel<?> model);

	void onDescriptionClick();

	void onDetailItemLongClicked (DetailUiModel<?> model);

}
