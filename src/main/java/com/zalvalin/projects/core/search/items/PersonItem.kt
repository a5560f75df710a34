/*
 * Search result entry for a person, built from a person model and a company name, with no project
 * (projectId -1) and no title.
 */
package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.isModelEqual
import com.zalvalin.projects.core.badge.model.PersonBaseModel

class PersonItem(id: Long,
                          private val companyName: CharSequence,
                          private val prefix: CharSequence?,
                          private val personUiModel: PersonBaseModel,
                          resources: Resources) : SearchItem(
    id = id,
    projectId = -1L,
    title = null,
    subtitle = companyName,
    name = personUiModel.name,
    resources = resources
) {

	override val itemType: SearchResultType
		get() = SearchResultType.PERSON

	/**
	 * Overridden so the subtitle is never null; it is always the company name.
	 */
	override val subtitle: CharSequence
		get() = companyName

	val avatarUrl: String?
		get() = personUiModel.avatarUrl

	/** Prepends [prefix], if set, to the subtitle (the company name). */
	val displaySubtitle: CharSequence
		get() = if (prefix.isNullOrEmpty()) subtitle else "$prefix - $subtitle"

	override fun isTracked(other: Any): Boolean {
		// Matches only another PersonItem with passing base fields, the same prefix and a person
		// model equal under isModelEqual.
		return other is PersonItem &&
		       super.isTracked(other) &&
		       prefix == other.prefix &&
		       personUiModel.isModelEqual(other.personUiModel)
	}
}
