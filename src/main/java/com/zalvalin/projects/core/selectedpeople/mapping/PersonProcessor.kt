/*
 * Binds ReactiveProcessor to PersonConverter, so wrapped Person lists come out as
 * SelectedPeopleModel.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.Person

class PersonProcessor(entityConverter: PersonConverter) :
        ReactiveProcessor<SelectedPeopleListWrapper<Person>, SelectedPeopleModel>(entityConverter)
