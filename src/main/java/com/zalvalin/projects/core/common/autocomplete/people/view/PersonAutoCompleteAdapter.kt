/*
 * Autocomplete adapter for people: it creates PersonViewHolder rows, binds each PersonEntity with
 * the typed constraint for highlighting, and uses the entity id as the item id.
 */
package com.zalvalin.projects.core.common.autocomplete.people.view

import android.view.View
import com.zalvalin.autocomplete.view.AutoCompleteAdapter
import com.zalvalin.autocomplete.view.AutoCompleteViewHolder
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.mention.people.PersonEntity

class PersonAutoCompleteAdapter: AutoCompleteAdapter<PersonEntity> {

    override fun createViewHolder(view: View): AutoCompleteViewHolder = PersonViewHolder(view)

    override fun getItemCount(): Int = R.layout.item_autocomplete_person

    override fun bindViewHolder(viewHolder: AutoCompleteViewHolder, item: PersonEntity, constraint: CharSequence?) {
        // The cast holds because createViewHolder here only returns PersonViewHolder; any other
        // holder type would throw ClassCastException.
        val peopleViewHolder = viewHolder as PersonViewHolder
        peopleViewHolder.bindPerson(item, constraint)
    }

    override fun getItemId(item: PersonEntity): Long {
        return item.id
    }
}
