package com.zalvalin.projects.core.people.source

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter

/**
 * Same converter and model as PersonCachedSource, as a list processor: the draft presenters hand
 * it lists of people and listen for lists of models.
 */
class PersonSource(entityConverter: PersonConverter) : ListStreamPresenter<Person, PersonHandleModel>(entityConverter)
