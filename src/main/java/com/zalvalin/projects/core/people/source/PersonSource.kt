package com.zalvalin.projects.core.people.source

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.converter.PersonConverter

/**
 * Same converter and model as PersonCachedSource, built on ReactiveProcessor instead of
 * CachedProcessor.
 */
class PersonSource(entityConverter: PersonConverter) : ReactiveProcessor<Person, PersonHandleModel>(entityConverter)
