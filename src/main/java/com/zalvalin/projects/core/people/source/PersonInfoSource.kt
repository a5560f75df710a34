package com.zalvalin.projects.core.people.source

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

/**
 * Same converter and model as PersonInfoCachedSource, built on ReactiveProcessor instead of
 * CachedProcessor.
 */
class PersonInfoSource(entityConverter: PersonInfoConverter) : ReactiveProcessor<PersonInfo, PersonBaseModel>(entityConverter)
