package com.zalvalin.projects.core.calendar.event.detail.provider

import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.injection.CoreComponent2
import app.property.LazyArgumentSingletons

class BodyRenderer {

    /**
     * The adapter is looked up through the CoreComponent2 passed in, so each component yields its
     * own renderer.
     */
    private val bodyMarkdownRenderer by LazyArgumentSingletons.create { c: CoreComponent2 -> c.contactsSource }

    fun rendererFor(component: CoreComponent2): HtmlAdapter<DescriptionDetail> {
        return bodyMarkdownRenderer.get(component)
    }
}
