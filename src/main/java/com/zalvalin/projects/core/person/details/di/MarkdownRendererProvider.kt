package com.zalvalin.projects.core.person.details.di

import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.content.RichText
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

class MarkdownRendererProvider {

    /**
     * The block receives the CoreComponent2 that renderFor passes to getInstance and asks it for
     * the markdown renderer.
     */
    private val markdownRenderer: LazyArgumentSingleton<CoreComponent2, HtmlAdapter<RichText>> by LazyArgumentSingletons.create<CoreComponent2, HtmlAdapter<RichText>> {
        it.markdownRenderer()
    }

    fun renderFor(component: CoreComponent2): HtmlAdapter<RichText> = markdownRenderer.get(component)
}
