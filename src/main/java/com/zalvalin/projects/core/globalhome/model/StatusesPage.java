/*
 * Statuses summary tile built from fixed statuses resources and a 0 slot, with the count and
 * loaded flag supplied by the caller.
 */
package com.zalvalin.projects.core.globalhome.model;

import com.zalvalin.projects.core.CommentResIds;
import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public final class StatusesPage extends SummaryTile {
    public StatusesPage(Integer count, boolean isLoaded) {
        super(PageType.STATUSES, StringIds.statusesTitle, ResourceIds.statusesIcon, CommentResIds.statusesColor,
                StringIds.statusesDescription, 0, count, isLoaded);
    }
}
