/*
 * Hands out an HtmlAdapter for StatusItems, built lazily from a CoreComponent2 and held by a
 * LazyArgumentSingleton that every render call reads from.
 */
package com.zalvalin.projects.core.status.list.factory

import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.status.compare.StatusItem
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

class StatusRenderer {

    /**
     * The factory lambda receives a CoreComponent2 and builds the adapter from its eventBus.
     */
    private val markdownRenderer: LazyArgumentSingleton<CoreComponent2, HtmlAdapter<StatusItem>> by LazyArgumentSingletons.create { it: CoreComponent2 ->
        it.eventBus
    }

    fun render(component: CoreComponent2): HtmlAdapter<StatusItem> {
        return markdownRenderer.get(component)
    }
}
