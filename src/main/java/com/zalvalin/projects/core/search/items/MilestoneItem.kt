/*
 * Search result entry for a milestone, adding a due badge model to the shared fields handled by
 * SearchItemBase and reporting its type as MILESTONE.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.isModelEqual
import com.zalvalin.projects.core.milestone.badge.MilestoneDueBadge

class MilestoneItem(
        id: Long,
        projectId: Long,
        title: CharSequence?,
        subtitle: CharSequence?,
        name: CharSequence,
        val badgeUiModel: MilestoneDueBadge,
        resources: Resources
) : SearchItemBase(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

	/**
	 * Overridden to return [SearchResultType.MILESTONE].
	 */
	override val itemType: SearchResultType
		get() = SearchResultType.MILESTONE

	override fun isTracked(other: Any): Boolean {
		// Matches only another MilestoneItem whose base fields pass the superclass check and whose
		// badge model is equal under isModelEqual.
		return other is MilestoneItem &&
		       super.isTracked(other) &&
		       badgeUiModel.isModelEqual(other.badgeUiModel)
	}
}
