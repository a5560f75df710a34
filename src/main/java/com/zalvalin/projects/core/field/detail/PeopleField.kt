package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.util.getPeopleText

/**
 * Base for fields listing people. Identity and equality come from peopleIds, while the shown text
 * comes from setPeople.
 */
abstract class PeopleField(
    type: TaskSection,
    @DrawableRes
    iconRes: Int,
    @StringRes
    label: Int,
    private val resources: Resources,
    peopleIds: List<Long>
) : DetailField(type, iconRes, label) {

    /** List of people referenced by this field. */
    val peopleIds by createSingleProperty(peopleIds)

    /** Observable text rendered by [setPeople]. */
    private var peopleText by createSingleProperty<CharSequence?>(null)

    /** String resource id displayed if there are no people. */
    @get:StringRes
    protected abstract val noPeopleStringRes: Int

    /**
     * The rendered peopleText is not compared, so fields with equal ids count as tracked-equal
     * even if their text differs.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) && other is PeopleField && peopleIds == other.peopleIds
    }

    /** The localized representation of this field's people, or [noPeopleStringRes] if none were set. */
    override fun toDisplayText(resources: Resources) =
        peopleText ?: resources.getString(noPeopleStringRes)

    /**
     * Renders the given [people] as text and stores the resulting [CharSequence].
     */
    fun setPeople(people: List<PersonBaseModel>) {
        // Uses the constructor's Resources, not the one later passed to toDisplayText.
        val newPeopleText = people.getPeopleText(resources, noPeopleStringRes)
        peopleText = newPeopleText
    }
}
