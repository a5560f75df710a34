package com.zalvalin.projects.core.filter.text

import android.os.Bundle
import app.cache.sync.ListingSource
import app.core.paging.PageSource
import app.observable.Identifiable
import com.zalvalin.projects.core.ui.mention.MentionCallbacks
import com.zalvalin.projects.core.ui.mention.MentionContract
import com.zalvalin.projects.core.filter.text.presenter.TextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.repository.util.resetAll
import com.zalvalin.projects.core.status.LoadStatus
import entity.repository.ListStore
import entity.repository.Repository

/**
 * A list screen's presenter whose items can be filtered by a text term: the term goes to the text
 * filter interactor (pages of EntityPage), and the filtered items reach the view through the
 * store of Entity and Model that [createInteractor] gives.
 */
abstract class BaseTextFilterPresenter<Entity : PageSource, EntityPage, Model : Identifiable, View : MentionContract>(
        private val textFilterInteractor: ListingSource<EntityPage, *, *>
)
    : PaginatedPresenter<View>(), MentionPresenter<View>, MentionCallbacks {

    private val textFilterDelegate =
            TextFilterPresenter<Entity, Model>(textFilterInteractor, this, this)

    /**
     * Each access calls createInteractor(). Returning the same instance keeps listeners, refresh
     * and reset working on one repository.
     */
    private val interactor: ListStore<Entity, Model>
        get() = createInteractor()

    override fun create() {
        interactor.addLoadListener(createFilterRequest())
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        textFilterDelegate.saveState(outState)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        refresh()

        // The refresh starts before the delegate loses the view.
        textFilterDelegate.detachView()
    }

    override fun setTitle2(title: CharSequence?) {
        textFilterDelegate.setTitle2(title)
    }

    override fun resetData() {
        interactor.reset()
    }

    override fun insertMention(emptyState: LoadStatus): Boolean =
        textFilterDelegate.insertMention(emptyState)


    abstract fun createInteractor(): ListStore<Entity, Model>

    open fun createFilterRequest(): Repository.LoadListener<List<Model>> =
            ListBinding<Model>()


    /**
     * Asks the text filter interactor whether its current data depends on a filter.
     */
    protected open fun hasFilter(): Boolean =
            textFilterInteractor.isEmpty()


    override fun isDataLoaded(): Boolean =
            super.isDataLoaded() || !hasFilter()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        textFilterDelegate.attachView(view)
        // This runs after the delegate has the view. It runs on every onViewCreated, adding a load
        // listener each time.
        create()
    }

    protected open fun resetUiModels() =
            resetAll(interactor)



    override fun destroy() {
        resetUiModels()
    }

    override fun isMentionEnabled() =
        textFilterDelegate.isMentionEnabled()

    override fun onRestoreInstanceState(savedState: Bundle?) {
        super.onRestoreInstanceState(savedState)
        // This is the counterpart of saveState in onSaveInstanceState. A null bundle is passed through to
        // the delegate.
        textFilterDelegate.restoreState(savedState)
    }

    override fun refresh() {
        interactor.refresh()
    }

    override fun loadMore() {
        interactor.count
    }

    override fun isSearchVisible(): Boolean =
        textFilterDelegate.isSearchVisible()

    override fun onMentionShown() {
    }

    override fun onMentionFilter(mention: CharSequence) {
    }
}
