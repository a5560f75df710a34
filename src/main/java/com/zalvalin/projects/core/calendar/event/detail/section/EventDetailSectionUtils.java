/*
 * Maps an EventDetailSection to its ordinal as a long, for example HEADER gives 1 and
 * DETAIL_LOCATION 5.
 */
package com.zalvalin.projects.core.calendar.event.detail.section;

public final class EventDetailSectionUtils {
  public static final long toLong(EventDetailSection section) {
    return ordinalOf(section);
  }

  private static final long ordinalOf(EventDetailSection section) {
    return section.ordinal();
  }
}
