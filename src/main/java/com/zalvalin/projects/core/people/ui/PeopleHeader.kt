/*
 * Describes a section header whose title and plural count label switch between owner and non-owner
 * string resources, depending on isOwnerView.
 */
package com.zalvalin.projects.core.people.ui

import android.content.Context
import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds

class PeopleHeader(
    private val titleRes: Int, private val ownerTitleRes: Int, private val pluralRes: Int,
    private val ownerPluralRes: Int, val peopleCount: Int, var isOwnerView: Boolean
) : ResourceLabel(-32582L) {
    private val labelId: Int = ResourceIds.peopleHeader

    override fun isTracked(other: Any): Boolean {
        if (other !is PeopleHeader) {
            return false
        }
        return super.isTracked(other) && titleRes == other.titleRes && ownerTitleRes == other.ownerTitleRes && pluralRes == other.pluralRes && ownerPluralRes == other.ownerPluralRes && peopleCount == other.peopleCount && isOwnerView == other.isOwnerView
    }

    override fun getLabelId(): Int = labelId

    /**
     * isOwnerView is read when the lambda runs, not when it is created, so flipping it changes the
     * text produced by lambdas that were already handed out.
     */
    override fun getTitleLabel(): (Resources) -> String = {
        it.getString(if (isOwnerView) ownerTitleRes else titleRes)
    }

    /**
     * peopleCount is passed twice: first to choose the plural form, then as the format argument,
     * so a count of 3 selects the form for 3 and inserts "3".
     */
    override fun getPluralLabel(): (Resources) -> String = {
        it.getQuantityString(if (isOwnerView) ownerPluralRes else pluralRes, peopleCount, peopleCount)
    }

    /**
     * The lambda ignores the context and yields -1 on every call.
     */
    override fun getIconResolver(): (Context) -> Int? = { -1 }
}
