package com.zalvalin.projects.core.search.items

import android.content.res.Resources
import app.search2.SearchResultType
import app.observable.ObservableModel
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.visibility.MentionsVisibilityView

/**
 * Base class for search results item
 */
abstract class SearchItem(
    id: Long,
    val projectId: Long,
    open val title: CharSequence?,
    open val subtitle: CharSequence?,
    val name: CharSequence,
    resources: Resources
) : ObservableModel(id), MentionsVisibilityView {

    /**
     * If set, no [displayText] is generated for this item
     */
    var isSubtitleOverridden = false

    /**
     * Backs the MentionsVisibilityView active state. Items start active.
     */
    private var enabled = true

    override fun isActive() = enabled

    override fun setActive(active: Boolean) {
        enabled = active
    }

    abstract val itemType: SearchResultType

    /**
     * Unless [isSubtitleOverridden] is true, the [title] and [subtitle] joined into one text;
     * null if either of them is empty
     */
    val displayText: CharSequence? by lazy {
        // Computed on first read and then cached. Setting isSubtitleOverridden afterwards does not
        // clear a value that was already computed.
        displayText(resources)
    }

    /**
     * The active state is part of the comparison, so toggling setActive makes an item count as
     * changed.
     */
    override fun isTracked(other: Any): Boolean {
        return if (other is SearchItem) {
            id == other.id &&
                    projectId == other.projectId &&
                    title == other.title &&
                    subtitle == other.subtitle &&
                    name == other.name &&
                    isSubtitleOverridden == other.isSubtitleOverridden &&
                    isActive() == other.isActive()
        } else {
            false
        }
    }

    private fun displayText(resources: Resources): CharSequence? {
        return if (!isSubtitleOverridden && !title.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
            // title is the first format argument and subtitle the second. For example, "A" and "B"
            // are passed in that order.
            resources.getString(StringIds.displayTextFormat, title, subtitle)
        } else {
            null
        }
    }
}
