/*
 * Search result entry for a task list, adding nothing to the SearchItemBase fields beyond
 * reporting its type as TASKLIST, so its equality check is the inherited one.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType

class TaskListItem(
        id: Long,
        projectId: Long,
        title: CharSequence?,
        subtitle: CharSequence?,
        name: CharSequence,
        resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

	override val itemType: SearchResultType
		get() = SearchResultType.TASKLIST
}
