/*
 * Base model for home tiles: a page type, a title, an icon, count resources and an optional count.
 * The page index serves as the model id. getSummaryText and isCountVisible treat a null count as
 * not set, while getEmptyText depends only on emptyRes.
 */
package com.zalvalin.projects.core.globalhome.model

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.zalvalin.projects.core.util.getQuantityStringWithZero
import app.observable.ObservableModel

abstract class SummaryTile (
    private val type: PageType,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes : Int,
    @PluralsRes protected val singularRes : Int,
    @PluralsRes protected val pluralRes : Int,
    @PluralsRes private val emptyRes : Int = 0,
    protected val count: Int?,
    countVisible: Boolean
) : ObservableModel(type.index.toLong()), PageInfo {

    private val section get() = type
    override fun getPageType() = section

    /**
     * Hide the count, if null which means not set
     */
    val isCountVisible = countVisible && count != null

    /**
     * countVisible is compared through isCountVisible, so a change in visibility alone counts as a change.
     */
    override fun isTracked(other: Any): Boolean {
        // Every resource id takes part, so two tiles of the same type with different resources are
        // treated as changed.
        return other is SummaryTile
                && this.pageType == other.pageType
                && this.titleRes == other.titleRes
                && this.iconRes == other.iconRes
                && this.singularRes == other.singularRes
                && this.pluralRes == other.pluralRes
                && this.count == other.count
                && this.emptyRes == other.emptyRes
                && this.isCountVisible == other.isCountVisible
    }

    /**
     * Subclasses can override this to pick other resources; a null count yields an empty string,
     * not null.
     */
    open fun getSummaryText(resources: Resources) : String {
        return count?.let {
            getQuantityStringWithZero(resources, singularRes, pluralRes, count)
        } ?: ""
    }

    /**
     * An emptyRes of 0, which is the default, means there is no empty text, so this returns null.
     */
    fun getEmptyText(resources: Resources) : String? {
        return if (emptyRes != 0) resources.getString(emptyRes) else null
    }
}
