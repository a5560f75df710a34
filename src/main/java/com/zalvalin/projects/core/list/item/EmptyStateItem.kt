/*
 * Describes a constant placeholder item: every getter returns a fixed resource id or string. Any
 * two instances count as the same tracked item because they carry no data.
 */
package com.zalvalin.projects.core.list.item

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.StringIds

/**
 * An item with a fixed icon, color and label.
 */
class EmptyStateItem : TaskDetailItem(ITEM_WEIGHT) {

    override fun isTracked(other: Any): Boolean = other is EmptyStateItem

    override fun isRequired(): Boolean = true

    override fun isVisible(): Boolean = false

    override fun isExpanded(): Boolean = true

    override fun getIconResId(): Int? = ResourceIds.emptyStateIcon

    override fun getLabelResId(): Int? = AppColors.emptyStateTint

    /**
     * The label is looked up from the Resources passed in on each call, not stored.
     */
    override fun getTitle(resources: Resources): CharSequence? = resources.getString(StringIds.emptyStateLabel)

    private companion object {
        const val ITEM_WEIGHT = -3523524L
    }
}
