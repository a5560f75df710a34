package com.zalvalin.projects.core.people.ui

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds

/**
 * will be displayed as a typical title between the items of the list
 */
class TitleResItem(
    private val titleRes: Int
) : BaseTitleItem(-32581) {

    /**
     * Two title items match only when the parent check passes and both point at the same string
     * resource.
     */
    override fun isTracked(other: Any): Boolean {
        return other is TitleResItem && super.isTracked(other) && titleRes == other.titleRes
    }

    override fun getLabelId(): Int {
        return ResourceIds.titleItem
    }

    override fun getTitleLabel(): (Resources) -> String {
        // The string is looked up each time the provider runs, using whatever Resources it is
        // given.
        return { res -> res.getString(titleRes) }
    }
}
