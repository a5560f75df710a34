/*
 * Reactive processor that maps Person entities to PersonContacts through the injected converter
 * and adds nothing else.
 */
package com.zalvalin.projects.core.contacts.model

import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.Person

class PersonContactsProcessor(
    converter: PersonContactsConverter
) : ReactiveProcessor<Person, PersonContacts>(converter)
