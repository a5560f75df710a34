/*
 * Builds short people strings: a first name plus a localized count of the others, two names
 * joined, or a first name with a last initial; every method is stateless.
 */
package com.zalvalin.projects.core.util

import android.content.res.Resources
import app.identity.Named
import com.zalvalin.projects.core.CommentResIds

object PeopleTextUtils {
    private fun firstPersonName(people: List<Named>): String? =
            people.takeIf { it.isNotEmpty() }?.get(0)?.name

    @JvmStatic
    fun combineNames(s1: String?, s2: String?): String =
            ((s1 ?: "") + ' ' + (s2 ?: "")).trim()

    private fun getLastIndex(types: List<*>): Int =
            if (types.isNotEmpty()) types.size - 1 else 0

    @JvmStatic
    fun formatPeopleSummary(resources: Resources, people: List<Named>, defaultStringId: Int?): String {
        val default = defaultStringId?.let(resources::getString).orEmpty()
        // An empty list returns the default text, or an empty string when defaultStringId is null.
        val firstName = firstPersonName(people) ?: return default
        // This equals the number of people after the first: three people give 2, so the result is
        // the first name followed by the quantity string for 2.
        val otherPeople = getLastIndex(people)
        return if (firstName.isEmpty() || otherPeople == 0) {
            firstName
        } else {
            val othersString = resources.getQuantityString(CommentResIds.other_people, otherPeople, otherPeople)
            "$firstName $othersString"
        }
    }

    /**
     *  Condition       Before                        After
     *  ----------------------------------------------------------------
     *  lastName null   firstName                     firstName
     *  lastName empty  firstName                     firstName
     *  lastName val    firstName lastName            firstName L.
     */
    @JvmStatic
    fun buildDisplayName(firstName: String?, lastName: String?, dot: Boolean = false): String {
        var result = ""
        // A blank first name gives an empty result even with a last name; "Ana", "lee" with dot
        // set gives "Ana L.".
        if (firstName?.isNotBlank() == true) {
            result = firstName
            if (lastName?.isNotBlank() == true) {
                result += " " + lastName.first().uppercaseChar() + (if (dot) "." else "")
            }
        }
        return result.trim()
    }
}
