package com.zalvalin.projects.core.people.source

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.badge.model.PersonBaseModel
import com.zalvalin.projects.core.people.converter.PersonInfoConverter

/**
 * Same converter and model as PersonInfoCachedSource, as a list of people (assignees, followers)
 * rather than a map.
 */
class PersonInfoSource(entityConverter: PersonInfoConverter) : ListStreamPresenter<PersonInfo, PersonBaseModel>(entityConverter)
