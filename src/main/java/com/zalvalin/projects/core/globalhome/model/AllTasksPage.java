/*
 * All-tasks tile built from fixed resources, with a null count and a loaded flag that is always
 * false.
 */
package com.zalvalin.projects.core.globalhome.model;

import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public final class AllTasksPage extends SummaryTile {
    public AllTasksPage() {
        super(PageType.ALL_TASKS, StringIds.allTasksTitle, ResourceIds.allTasksIcon, 0, 0,
                StringIds.allTasksSubtitle, null, false);
    }
}
