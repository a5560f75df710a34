package com.zalvalin.projects.core.calendar.detail.date;

import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection;
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel;

public final class EventTypeItem extends DetailUiModel<EventDetailSection> {
   private final Long eventTypeId;

   /**
    * eventTypeId is boxed and not checked, so it can be null.
    */
   public EventTypeItem(Long eventTypeId, CharSequence value) {
      // Section, label, icon and placeholder are fixed; only the shown value and the id vary. Single
      // line and no marquee are DetailUiModel's defaults.
      super(
         EventDetailSection.DETAIL_EVENT_TYPE,
         StringIds.event_type_label,
         value,
         ResourceIds.ic_event_type,
         true,
         false,
         StringIds.event_type_placeholder
      );
      this.eventTypeId = eventTypeId;
   }

   public final Long getEventTypeId() {
      return this.eventTypeId;
   }
}
