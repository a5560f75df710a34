/*
 * Observable model for one labelled detail row, with the ordinal of its enum type as its ID. Its
 * title and value are tracked properties, and the displayed value can fall back to a string
 * resource.
 */
package com.zalvalin.projects.core.viewer.detail.item

import android.content.res.Resources
import app.observable.ObservableModel

/**
 * Base model for a simple details screen.
 */
open class DetailUiModel<ItemType: Enum<*>>(
    val detailType: ItemType,
    titleId: Int,
    value: CharSequence? = null,
    val iconRes: Int = 0,
    val isSingleLine: Boolean = true,
    val isMarquee: Boolean = false,
    private val defaultStringId: Int = 0
) : ObservableModel(detailType.ordinal.toLong()) {

    var titleId: Int by createSingleProperty(titleId)
        private set
    var value: CharSequence? by createSingleProperty(value)
    override fun isTracked(other: Any): Boolean {
        return other is DetailUiModel<*> &&
                id == other.id &&
                titleId == other.titleId &&
                this.value == other.value &&
                iconRes == other.iconRes &&
                isSingleLine == other.isSingleLine &&
                isMarquee == other.isMarquee &&
                defaultStringId == other.defaultStringId
    }

    /**
     * Falls back only when value is null or empty and a resource is given. For example, value ""
     * with defaultStringId 0 returns "" itself.
     */
    open fun formatValue(resources: Resources) =
        if (value.isNullOrEmpty() && defaultStringId != 0)
            resources.getString(defaultStringId)
        else
            value
}
