/*
 * Holds an optional title resource and a list of people for a badge. It exposes the number of
 * people, whether there are any, and a text built from them with Android resources.
 */
package com.zalvalin.projects.core.badge.model

import android.content.res.Resources
import app.observable.ObservableModel
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.util.getPeopleText

class PeopleBadgeModel(
    id: Long,
    private val titleResId: Int? = null,
    private val people: List<PersonBaseModel> = emptyList()
) : ObservableModel(id) {

    /**
     * A match needs the other object to be a PeopleBadgeModel with the same id and title resource;
     * the people lists are compared with isCollectionEqual.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is PeopleBadgeModel) {
            return false
        }
        return id == other.id &&
                titleResId == other.titleResId &&
                isCollectionEqual(people, other.people)
    }

    val count: Int get() = people.size

    fun peopleText(resources: Resources): CharSequence {
        return people.getPeopleText(resources, titleResId)
    }

    val hasPeople: Boolean get() = people.isNotEmpty()

}
