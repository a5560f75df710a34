/*
 * Holds the avatar, handle and name views of one autocomplete person row and fills them from a
 * PersonEntity.
 */
package com.zalvalin.projects.core.common.autocomplete.people.view

import android.view.View
import android.widget.TextView
import com.zalvalin.autocomplete.view.AutoCompleteViewHolder
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.views.CircularImageView
import com.zalvalin.projects.core.mention.people.PersonEntity

internal class PersonViewHolder(view: View) : AutoCompleteViewHolder(view) {

    private val avatarImage: CircularImageView = view.findViewById(R.id.avatar_image)
    private val handleText: TextView = view.findViewById(R.id.handle)
    private val nameText: TextView = view.findViewById(R.id.name)

    /**
     * The constraint is the typed text, or null, and goes to the entity's highlight methods, with
     * '@' passed for the handle; avatar_placeholder is passed alongside the avatar URL.
     */
    fun bindPerson(person: PersonEntity, constraint: CharSequence?) {
        avatarImage.setSmallImageURI(person.avatarUrl, R.drawable.avatar_placeholder)
        handleText.text = person.highlightHandle(constraint, '@')
        nameText.text = person.highlightName(constraint)
    }
}
