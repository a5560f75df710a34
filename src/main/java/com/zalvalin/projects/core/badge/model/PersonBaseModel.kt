/*
 * Base model for a person with an id, first and last name and avatar URL. It is Named through the
 * combined first and last names, and change tracking compares all four fields.
 */
package com.zalvalin.projects.core.badge.model

import app.observable.ObservableModel
import app.identity.Named
import com.zalvalin.projects.core.util.PeopleTextUtils.buildDisplayName
import com.zalvalin.projects.core.util.PeopleTextUtils.combineNames

open class PersonBaseModel(
    override val id: Long,
    open val firstName: String?,
    open val lastName: String?,
    val avatarUrl: String?
) : ObservableModel(id), Named {

    override fun isTracked(other: Any): Boolean {
        if (other !is PersonBaseModel) {
            return false
        }
        return id == other.id &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                avatarUrl == other.avatarUrl
    }

    override fun getName() = combineNames(firstName, lastName)

    /**
     * Builds the name with buildDisplayName and passes on the caller's forward-slash flag, so the
     * result can differ from getName.
     */
    fun getDisplayName(allowForwardSlash: Boolean) = buildDisplayName(
        firstName, lastName, allowForwardSlash
    )
}
