/*
 * Groups person items by company name through a title header generator and returns the grouped
 * list.
 */
package com.zalvalin.projects.core.people.list

import app.observable.Identifiable
import com.zalvalin.projects.core.dates.headers.TitleHeaderGenerator
import com.zalvalin.projects.core.people.mapping.PersonItemModel

object PeopleSectionMapper {

    fun groupByCompany(people: List<PersonItemModel>): List<Identifiable> {
        return TitleHeaderGenerator { item -> (item as PersonItemModel).companyName }
            .groupBy(people).toMutableList()
    }
}
