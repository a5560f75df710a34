/*
 * Observable filter model keyed by filterId, holding selected tag ids, a flagged switch and an
 * observable list of tag UI models.
 */
package com.zalvalin.projects.core.tags

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.comparator.name.TagItemUiModel

class TagFilter(
        private val filterId: Long,
        private val tagIds: List<Long> = emptyList(),
        private val flagged: Boolean = false
): ObservableModel(filterId) {

    /**
     * Two filters match only when their ids, flagged states and tagIds all agree and their tags
     * lists are equal under isCollectionEqual.
     */
    public override fun isTracked(other: Any): Boolean {
        return other is TagFilter
                && id == other.id
                && isFlagged() == other.isFlagged()
                && tagIds == other.tagIds
                && tags.isCollectionEqual(
                        other.tags
                )
    }

    var tags: List<TagItemUiModel> by createSingleProperty(
            emptyList()
    )

    fun isFlagged(): Boolean {
        return flagged
    }

    fun hasNoTags() = tags.isEmpty()
}
