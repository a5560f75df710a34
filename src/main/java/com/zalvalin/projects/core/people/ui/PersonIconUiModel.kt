/*
 * Extends a person UI model with cached initials and a lazily built, tinted person-icon badge, and
 * adds both to the tracked-equality check.
 */
package com.zalvalin.projects.core.people.ui

import android.content.Context
import android.graphics.Color
import app.ui.util.getTintedDrawable
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.util.PeopleTextUtils.buildDisplayName
import com.zalvalin.projects.core.badge.Background
import com.zalvalin.projects.core.badge.Badge

class PersonIconUiModel : PersonUiModel {
    private var drawable: Badge? = null
    /**
     * Computed once, when the object is constructed; this runs after the super constructor has set
     * firstName and lastName.
     */
    private val initials = buildDisplayName(firstName, lastName)

    constructor(uiModel: PersonUiModel) : super(uiModel)

    override fun isTracked(other: Any): Boolean {
        if (other !is PersonIconUiModel) {
            return false
        }
        // Because drawable starts null, a model whose badge has been built is not tracked-equal to
        // an otherwise identical model whose badge has not.
        return super.isTracked(other) && drawable == other.drawable && initials == other.initials
    }

    // built once and cached
    fun getDrawable(context: Context): Badge {
        // The Context from the first call builds the badge; later calls return it whatever context
        // they pass. The !! throws if getTintedDrawable returns null.
        if (drawable == null) {
            drawable = Badge(
                getTintedDrawable(
                    context, Color.WHITE,
                    ResourceIds.personIcon
                )!!, 48, Background(AppColors.personIconBackground)
            )
        }
        return drawable!!
    }

    fun getInitials(): String {
        return initials
    }
}
