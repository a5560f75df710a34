/*
 * Runs each Person through PersonUiModelConverter to produce PersonUiModel items reactively.
 */
package com.zalvalin.projects.core.message.detail.person

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.Person

class PersonUiModelAdapter(entityConverter: PersonUiModelConverter) :
    ReactiveProcessor<Person, PersonUiModel>(entityConverter)
