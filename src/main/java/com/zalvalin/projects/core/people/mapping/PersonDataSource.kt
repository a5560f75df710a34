/*
 * Ties SimpleModelCache to Person entities and PersonItemModel values, with PersonConverter doing
 * the mapping.
 */
package com.zalvalin.projects.core.people.mapping

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.people.Person

class PersonDataSource(converter: PersonConverter) :
        SimpleModelCache<Person, PersonItemModel>(converter)
