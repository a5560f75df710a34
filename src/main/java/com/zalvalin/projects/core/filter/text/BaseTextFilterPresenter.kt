package com.zalvalin.projects.core.filter.text

import android.os.Bundle
import app.cache.sync.ListingSource
import com.zalvalin.projects.core.ui.mention.MentionCallbacks
import com.zalvalin.projects.core.ui.mention.MentionContract
import com.zalvalin.projects.core.common.filter.text.presenter.delegate.TextFilterDelegate
import com.zalvalin.projects.core.common.listeners.impl.BasePaginatedPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.uimodel.UiModelUtils
import entity.repository.Repository

abstract class BaseTextFilterPresenter<View : MentionContract, Item : Any>(
        textFilterInteractor: ListingSource<Item>
)
    : BasePaginatedPresenter<View, Item>(), MentionPresenter<View>, MentionCallbacks {

    private val textFilterDelegate =
            TextFilterDelegate(textFilterInteractor, this, this)

    /**
     * Each access calls createInteractor(). Returning the same instance keeps listeners, refresh
     * and reset working on one repository.
     */
    private val interactor: Repository<Item, *>
        get() = createInteractor()

    override fun onCreate3() {
        interactor.addLoadListener(createFilterRequest())
    }


    override fun onCreate2(outState: Bundle) {
        super.onCreate2(outState)
        textFilterDelegate.saveState(outState)
    }

    override fun onResume2() {
        super.onResume2()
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


    abstract fun createInteractor(): Repository<Item, *>

    open fun createFilterRequest(): Repository.LoadListener<*, *, *> =
            BasePaginatedPresenter.ListBinding<Item>()


    /**
     * Asks the interactor whether its current data depends on a filter.
     */
    protected open fun hasFilter(): Boolean =
            interactor.hasFilter()


    override val isDataLoaded: Boolean
        get() = super.isDataLoaded || !hasFilter()

    override fun onResult(view: View) {
        super.onResult(view)
        textFilterDelegate.attachView(view)
        // This runs after the delegate has the view. It runs on every onResult, adding a load
        // listener each time.
        onCreate3()
    }

    protected open fun resetUiModels() =
            UiModelUtils.resetAll(interactor)



    override fun onDestroy2() {
        super.onDestroy2()
        // UI models are reset after the base teardown.
        resetUiModels()
    }

    override fun isMentionEnabled() =
        textFilterDelegate.isMentionEnabled()

    override fun onSaveState(savedState: Bundle?) {
        super.onSaveState(savedState)
        // This is the counterpart of saveState in onCreate2. A null bundle is passed through to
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
