/*
 * Each Person is first mapped by PersonUiModelConverter, and transform then calls renderAndStore
 * with the injected markdown renderer on the description and private note contents. It skips any
 * section that is null and returns the same model instance.
 */
package com.zalvalin.projects.core.person.details.map

import app.ui.html.HtmlAdapter
import app.processor.reactive.ReactiveProcessor
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.content.RichText

class ProfileModelBinder(
    converter: PersonUiModelConverter,
    private val markdownRenderer: HtmlAdapter<RichText>,
) : ReactiveProcessor<Person, ProfileUiModel>(converter) {

    override fun transform(uiModel: ProfileUiModel) = uiModel.apply {
        description?.contents?.renderAndStore(markdownRenderer)
        privateNote?.contents?.renderAndStore(markdownRenderer)
    }
}
