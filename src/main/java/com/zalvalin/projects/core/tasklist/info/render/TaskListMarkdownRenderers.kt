/*
 * Supplies the HtmlAdapter that renders task list rich text. It is taken from the syncRepository
 * of the CoreComponent2 passed in, and rendererFor always goes through the cached property.
 */
package com.zalvalin.projects.core.tasklist.info.render

import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.injection.CoreComponent2
import app.ui.html.HtmlAdapter
import app.property.LazyArgumentSingletons

internal class TaskListMarkdownRenderers {

    // One renderer per component, created on first request.
    private val markdownRenderer by LazyArgumentSingletons.create { component: CoreComponent2 -> component.syncRepository }

    fun rendererFor(component: CoreComponent2): HtmlAdapter<RichText> {
        return markdownRenderer.get(component)
    }
}
