package com.zalvalin.projects.core.person.details.di

import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.injection.CoreComponent
import com.zalvalin.projects.core.content.RichText
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

class MarkdownRendererProvider {

    /**
     * The block receives the CoreComponent that renderFor passes to getInstance and asks it for
     * the markdown renderer.
     */
    private val markdownRenderer: LazyArgumentSingleton<CoreComponent, HtmlAdapter<RichText>> by LazyArgumentSingletons.create<CoreComponent, HtmlAdapter<RichText>> {
        it.markdownRenderer()
    }

    fun renderFor(component: CoreComponent): HtmlAdapter<RichText> = markdownRenderer.getInstance(component)
}
