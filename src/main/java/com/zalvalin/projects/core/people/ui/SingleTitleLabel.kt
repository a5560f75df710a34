/*
 * Defines a title-only list item that resolves a single string resource into its title and always
 * reports the shared singleTitle label id.
 */
package com.zalvalin.projects.core.people.ui

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds

class SingleTitleLabel(private val titleRes: Int) : BaseTitleItem(-32583L) {
    private val labelId: Int = ResourceIds.singleTitle

    override fun isTracked(other: Any): Boolean {
        if (other !is SingleTitleLabel) {
            return false
        }
        // Two labels are tracked-equal only when the base check passes and both use the same title
        // resource.
        return super.isTracked(other) && titleRes == other.titleRes
    }

    override fun getLabelId(): Int = labelId

    override fun getTitleLabel(): (Resources) -> String = {
        it.getString(titleRes)

    }
}
