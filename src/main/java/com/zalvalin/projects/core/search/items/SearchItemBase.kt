package com.zalvalin.projects.core.search.items

import android.content.res.Resources

/**
 * Base class for search result items whose subtitle can be shown
 * as part of [displayText] instead of on its own
 *
 * @see [isSubtitleHidden]
 */
abstract class SearchItemBase(
    id: Long,
    projectId: Long,
    title: CharSequence?,
    subtitle: CharSequence?,
    name: CharSequence,
    resources: Resources
) : SearchItem(
    id = id,
    projectId = projectId,
    title = title,
    subtitle = subtitle,
    name = name,
    resources = resources
) {

    /**
     * Subtitle is only hidden if [displayText]
     * provides the subtitle instead
     */
    val isSubtitleHidden: Boolean by lazy {
        // Computed on first read and then cached, so setting isSubtitleOverridden afterwards does
        // not change it.
        !isSubtitleOverridden && !displayText.isNullOrEmpty()
    }
}
