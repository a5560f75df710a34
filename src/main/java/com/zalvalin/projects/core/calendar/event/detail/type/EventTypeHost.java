/*
 * Marker type for the host of the event type picker, adding nothing to DetailView.
 */
package com.zalvalin.projects.core.calendar.event.detail.type;

import com.zalvalin.projects.core.editor.DetailView;

public interface EventTypeHost extends DetailView {

}
