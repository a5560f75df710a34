/*
 * Declares an event-detail date model for EventDetailSection whose protected constructor passes
 * null or zero for every DateDetailModel argument.
 */
package com.zalvalin.projects.core.calendar.detail.date;

import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection;
import com.zalvalin.projects.core.viewer.detail.item.DateDetailModel;

public final class EventTypeSection extends DateDetailModel<EventDetailSection> {

      protected EventTypeSection() {
            super(null, null, 0, 0, null, 0, null);
      }
}
