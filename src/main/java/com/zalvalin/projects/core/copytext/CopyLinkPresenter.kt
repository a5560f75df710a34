/*
 * Turns copy requests into text for a SearchListView. Rich text is rendered with the markdown
 * renderer, and an entity's link path is built into a path by UrlService. Either result goes to
 * showSearchResults with the same label id and preview flag. UrlService is bound with
 * UnitCallback.INSTANCE in onInitComponents and reset after the view is destroyed. The
 * SearchListView is bound as a presenter only when getLabel runs, after the superclass call.
 */
package com.zalvalin.projects.core.copytext

import app.base.callbacks.UnitCallback
import app.url.UrlService
import app.markdown.render.MarkdownRenderer
import com.zalvalin.projects.business.entity.base.HasLinkPath
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.listing.PageListener
import com.zalvalin.projects.core.listing.SearchListView
import timber.log.Timber

class CopyLinkPresenter(
        private val copyTextPresenter: SearchListView,
        private val urlInteractor: UrlService,
        private val markdownRenderer: MarkdownRenderer<RichText>
) : ScreenPresenter<PageListener>(), EntityLinkView {
    
    /**
     * Only the rendered CharSequence is forwarded. The argument order differs from this method's
     * own, so showPreview and labelId swap places in the call.
     */
    override fun showEntities(text: RichText, labelId: Int, showPreview: Boolean) =
            copyTextPresenter.showSearchResults(text.render(markdownRenderer), showPreview, labelId)

    override fun copyEntityLink(
            entity: HasLinkPath?, labelId: Int, showPreview: Boolean) {
        // A null entity copies nothing. An IllegalStateException is handed to Timber.w instead of
        // being thrown.
        if (entity != null) {
            val urlBuilder = urlInteractor
            val linkPath = entity.linkPath

            val path = urlBuilder.buildPath(linkPath)

            copyTextPresenter.showSearchResults(path, showPreview, labelId)
        } else {
            Timber.w(IllegalStateException("Entity not loaded yet when copy link clicked."))
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Runs after the superclass teardown, so the URL state is cleared only once the view is
        // gone.
        urlInteractor.reset()
    }

    override fun onInitComponents() {
        bindInteractor(urlInteractor, UnitCallback.INSTANCE)
    }

    override fun getLabel() {
        super.getLabel()
        // Binding here, not in onInitComponents, ties the SearchListView to whatever lifecycle the
        // superclass starts in getLabel.
        bindPresenter(copyTextPresenter)
    }
}
