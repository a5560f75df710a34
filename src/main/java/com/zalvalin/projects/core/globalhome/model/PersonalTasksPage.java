/*
 * Personal tasks summary tile built from fixed personal-tasks resources and a 0 slot. The active
 * count and loaded flag come from the caller.
 */
package com.zalvalin.projects.core.globalhome.model;

import com.zalvalin.projects.core.CommentResIds;
import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public final class PersonalTasksPage extends SummaryTile {
    public PersonalTasksPage(Integer count, boolean isLoaded) {
        super(PageType.PERSONAL_TASKS, StringIds.personalTasksTitle, ResourceIds.personalTasksIcon,
                CommentResIds.personalTasksColor, StringIds.personalTasksDescription, 0, count, isLoaded);
    }
}
