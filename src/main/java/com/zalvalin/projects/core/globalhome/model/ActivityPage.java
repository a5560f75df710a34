/*
 * Activity summary tile built from fixed activity title, icon, color and description resources and
 * a 0 in the sixth slot, plus the count and loaded flag the caller supplies.
 */
package com.zalvalin.projects.core.globalhome.model;

import com.zalvalin.projects.core.CommentResIds;
import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public final class ActivityPage extends SummaryTile {
    public ActivityPage(Integer count, boolean isLoaded) {
        super(PageType.ACTIVITY, StringIds.activityTitle, ResourceIds.activityIcon, CommentResIds.activityColor,
                StringIds.activityDescription, 0, count, isLoaded);
    }
}
