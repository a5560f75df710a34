/*
 * Presents a stream of Person items as PersonEntity rows through the converter, sorted by
 * ItemNameComparator from construction.
 */
package com.zalvalin.projects.core.mention.people

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.people.comparator.ItemNameComparator

class PersonListAdapter(entityConverter: PersonConverter) : ListStreamPresenter<Person, PersonEntity>(entityConverter) {

    init {
        sort(ItemNameComparator())
    }
}
