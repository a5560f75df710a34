/*
 * Gathers layout resource ids as int constants under one class. Each is what an inflater takes as
 * its layout argument, and the layout variant itself is chosen from resources at inflate time.
 */
package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class LayoutIds {
    /**
     * No instances; only the static fields are read.
     */
    private LayoutIds() {
    }

    public static final int activity_list_item = R.layout.activity_list_item;
    /**
     * Camel-case fields map to snake-case layout names, for example calendarAllDayEventItem to
     * calendar_all_day_event_item; activity_list_item keeps its R name.
     */
    public static final int calendarAllDayEventItem = R.layout.calendar_all_day_event_item;
    public static final int calendarAllDayEventsSection = R.layout.calendar_all_day_events_section;
    public static final int calendarEventListItem = R.layout.calendar_event_list_item;
    public static final int draftTaskItem = R.layout.draft_task_item;
    public static final int imageActionItem = R.layout.image_action_item;
    public static final int notificationListItem = R.layout.notification_list_item;
    public static final int subtaskItem = R.layout.subtask_item;
    public static final int textItem = R.layout.text_item;
    public static final int viewAvatarBadge = R.layout.view_avatar_badge;
    public static final int viewBadge = R.layout.view_badge;
    public static final int viewPeopleListSummary = R.layout.view_people_list_summary;
    public static final int viewerDetailGeneric = R.layout.viewer_detail_generic;
    public static final int viewerDetailMarkdown = R.layout.viewer_detail_markdown;
}
