package com.zalvalin.projects.core.calendar.event.detail.provider

import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.injection.CoreComponent
import app.property.LazyArgumentSingletons

class BodyRenderer {

    /**
     * The adapter is looked up through the CoreComponent passed in, so each component yields its
     * own renderer.
     */
    private val bodyMarkdownRenderer by LazyArgumentSingletons.of { c: CoreComponent -> c.contactsSource }

    fun rendererFor(component: CoreComponent): HtmlAdapter<DescriptionDetail> {
        return bodyMarkdownRenderer[component]
    }
}
