/*
 * Binds ReactiveProcessor to PersonInfoConverter, so wrapped PersonInfo lists come out as
 * SelectedPeopleModel.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.PersonInfo

class PersonInfoProcessor(entityConverter: PersonInfoConverter) :
        ReactiveProcessor<SelectedPeopleListWrapper<PersonInfo>, SelectedPeopleModel>(entityConverter)
