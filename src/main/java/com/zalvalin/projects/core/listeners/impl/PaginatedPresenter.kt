/*
 * Base presenter for paged lists that allows one paginated loader, requires paging-aware listeners
 * for such loaders, and decides when a trailing loading placeholder appears. The inner binding
 * classes pass this presenter to their callback bases as every collaborator, so list and page
 * results flow back into it. A failure flag is raised by upload errors and entity updates and
 * cleared by enabling or cancelling. It reloads the page each time it turns true.
 */
package com.zalvalin.projects.core.listeners.impl

import app.data.loader.ListController
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.core.paging.Page
import app.core.paging.PageSource
import app.cache.holder.KeyCounter
import app.pagination.LoadableData
import app.paging.listener.DataListener
import app.observable.Identifiable
import entity.repository.EntityStore
import com.zalvalin.projects.core.listeners.IdSelectionListener
import com.zalvalin.projects.core.paging2.DelegatedDataPage
import com.zalvalin.projects.core.paging2.OrderedEntityPage
import com.zalvalin.projects.core.paging2.ProcessedEntityPage
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.loading.ListProgressCallback
import com.zalvalin.projects.core.loading.ProgressModelCallback
import com.zalvalin.projects.core.progress.SelectionProvider
import com.zalvalin.projects.core.ui.view.BaseView
import com.zalvalin.projects.core.ui.view.SelectionView
import io.reactivex.annotations.Beta
import kotlin.properties.Delegates
import timber.log.Timber

@Beta
abstract class PaginatedPresenter<View: BaseView>: ScreenPresenter<View>(), MentionsPresenter<View>,
        ActionListener, SelectionProvider {

    /**
     * The progress callback base gets this presenter in all four of its collaborator slots.
     */
    abstract inner class ModelPageBinding<Model>: ProgressModelCallback<Model>(
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        this@PaginatedPresenter
    )

    open inner class ListBinding<Model: Identifiable>: ListProgressCallback<Model>(
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        this@PaginatedPresenter
    ) {

        override fun onListReady(data: MutableList<Identifiable>) {
            setDataItems(data)
        }
    }

    abstract inner class DataBinding<Data>: DelegatedDataPage<Data>(this@PaginatedPresenter, this@PaginatedPresenter)

    abstract inner class ProcessedPageBinding<EntityPage: Page<PrimaryData>, PrimaryData: PageSource>(
        processor: EntityStore<in PrimaryData, *, *>,
        truncatePage: Boolean
    ): ProcessedEntityPage<EntityPage, PrimaryData>(
        processor,
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        truncatePage
    )

    abstract inner class OrderedPageBinding<Key, EntityPage: Page<PrimaryData>, PrimaryData: PageSource>(
        orderListener: KeyCounter<Key>,
        processor: EntityStore<in PrimaryData, *, *>,
        truncatePage: Boolean
    ): OrderedEntityPage<Key, EntityPage, PrimaryData>(
        orderListener,
        processor,
        this@PaginatedPresenter,
        this@PaginatedPresenter,
        truncatePage
    )

    private var paginatedInteractor: LoadableData<*, *>? = null
    /**
     * The observer runs only on an actual change, so setting true twice reloads once, and a change
     * to false is ignored by refreshIfFailed.
     */
    private var currentDataLoadFailed by Delegates.observable(false) { _, previous, new ->
        if (new != previous) {
            refreshIfFailed()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindView(view)
    }

    override fun onUploadError(id: Long, e: Throwable) {
        super.onUploadError(id, e)
        currentDataLoadFailed = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        currentDataLoadFailed = false
    }

    override fun onAction() {
        // Enabling clears the failure flag without a reload, so the explicit reloadPage below is
        // the only one triggered here.
        setEnabled(true)
        reloadPage()
    }

    /**
     * @see ScreenPresenter.bindInteractor
     */
    override fun <I : ListController<Data, Listener>, Data, Listener : DataCallback<Data>> bindInteractor(
        interactor: I,
        listener: Listener
    ) {
        // Rejects a non-paging listener before the base class binds anything.
        checkListenerType(interactor, listener)

        super.bindInteractor(interactor, listener)
    }

    fun <I : LoadableData<Data, Listener>, Data, Listener : DataListener<Data>> registerPaginatedInteractor(
        interactor: I,
        listener: Listener
    ) {
        // Only one paginated loader is allowed. A second call throws before binding and leaves the
        // first one registered.
        if (paginatedInteractor == null) {
            paginatedInteractor = interactor
        } else {
            throw IllegalStateException(
                "Can't register more than one interactor with registerManagedPaginatedInteractor()"
            )
        }
        checkListenerType(interactor, listener)

        super.bindInteractor(interactor, listener)
    }

    protected abstract fun resetData()

    open fun reloadPage() {
        val currentView = view
        // Views that do not listen for ids get no reload signal. Those that do receive the shared
        // placeholder id.
        if (currentView is IdSelectionListener) {
            // id of the LoadingPlaceholder model
            currentView.onIdSelected(-9223372036854775142L)
        }
    }

    protected open fun shouldShowMoreIndicator() = true

    final override fun createProgressView(isEmpty: Boolean): LoadingPlaceholder? {
        // A placeholder is returned only when a loader is registered and hasMore() returns false,
        // the list is not empty, no refresh runs and no failure is flagged. With no loader this
        // defaults to true and hides it.
        val lastPage = paginatedInteractor?.hasMore() ?: true
        val refreshing = isRefreshing()
        val hideProgressModel = lastPage || isEmpty || refreshing || currentDataLoadFailed
        Timber.v(
            "%s - Show loading progress model: %b (last page: %b, is empty: %b, refreshing: %b, load failed: %b)",
            className,
            !hideProgressModel,
            lastPage,
            isEmpty,
            refreshing,
            currentDataLoadFailed
        )
        return if (!hideProgressModel) {
            LoadingPlaceholder()
        } else {
            null
        }
    }

    override fun onEntityUpdated(isUpdate: Boolean, params: DataParams, entityTag: String) {
        super.onEntityUpdated(isUpdate, params, entityTag)
        currentDataLoadFailed = true
    }

    override fun onUploadsFinished() {
        // Local data is cleared before the base class handles the finished uploads.
        resetData()
        super.onUploadsFinished()
    }

    override fun cancel() {
        super.cancel()
        currentDataLoadFailed = false
    }

    protected fun bindView(view: View) {
        if (view is SelectionView) {
            // A SelectionView is marked selected according to shouldShowMoreIndicator, which is
            // true unless overridden. Other views are left alone.
            view.setSelected(shouldShowMoreIndicator())
        }
    }

    override fun onNextPageLoadingRequested(rawSelection: Int) {
        Timber.d("$className - onNextPageLoadingRequested() (view items count: $rawSelection)")
        // Does nothing until registerPaginatedInteractor has run. The view's item count is only
        // logged.
        paginatedInteractor?.loadNextDataPage()
    }

    override fun getViewType(): Int {
        return paginatedInteractor?.let {
            // Rounds up to whole pages of three: a size2 of 7 gives 7 / 3.0 = 2.33, so 3. With no
            // loader the result is 1.
            Math.ceil(it.size2 / pageSize).toInt()
        } ?: 1
    }

    private fun checkListenerType(interactor: ListController<*, *>, listener: DataCallback<*>) {
        // Only paginated loaders are checked, and their listener must be a DataBinding or a
        // ProcessedEntityPage. Any other loader accepts any listener.
        if (interactor is LoadableData<*, *> &&
            listener !is DataBinding<*> &&
            listener !is ProcessedEntityPage<*, *>) {
            throw IllegalArgumentException("Listener must extend a paginated DataListener")
        }
    }

    private fun refreshIfFailed() {
        if (currentDataLoadFailed) {
            reloadPage()
        }
    }

    /**
     * This is a Double so the division in getViewType stays fractional and ceil can round up.
     */
    protected val pageSize: Double
        get() = 3.0
}
