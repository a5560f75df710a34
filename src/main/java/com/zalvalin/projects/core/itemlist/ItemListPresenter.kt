/*
 * Shows a paginated list of statuses. Pages from StatusContract go through StatusChangeListener
 * into the shared items processor, which wraps the StatusItemScheduler. ItemsSubscriber, added in
 * attachView, receives the processed StatusItem list. The scheduler gets its comparator in
 * onCreate, and the title is set on each resume, when a refresh is also requested. Items are
 * refreshed when the view is destroyed and reset on resetData or onDestroy.
 */
package com.zalvalin.projects.core.itemlist

import android.content.res.Resources
import android.os.Bundle
import app.locale.ExtendedContract
import app.status.StatusContract
import app.ui.html.HtmlRenderer
import app.ui.list.KeyExtractor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.property.createLazy
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.StatusPage
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.dates.DateLabelFormatter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.status.detail.StatusDetailView
import com.zalvalin.projects.core.status.detail.TitledStatusView
import com.zalvalin.projects.core.status.compare.StatusComparators
import com.zalvalin.projects.core.status.compare.StatusItem
import com.zalvalin.projects.core.status.compare.StatusItemScheduler

class ItemListPresenter(
    private val processor: StatusItemScheduler,
    private val statusInteractor: StatusContract,
    private val systemSettingsProvider: ExtendedContract,
    private val currentUserHandleProvider: HtmlRenderer.TextSource
) : PaginatedPresenter<TitledStatusView>(), StatusDetailView,
    HtmlRenderer.TextSource by currentUserHandleProvider {

    /**
     * Shared by both inner classes. It wraps the scheduler together with its secondary processors.
     */
    private val items: ListUiModelProcessor<Status, StatusItem> by createLazy {
        ListUiModelProcessor.Wrapper(processor).withSecondaryProcessors()
    }

    override fun onRetry() {
        reloadPage()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Sorting is set during creation, before onInitComponents or attachView feed any page into
        // the scheduler.
        processor.sort(StatusComparators.instance.comparator)
    }

    override fun onResume() {
        super.onResume()
        requireView().setTitle(StringIds.statusListTitle)
    }

    override fun shouldRefreshOnResume(): Boolean = true
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        items.refresh()
    }

    override fun resetData() {
        items.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(statusInteractor, StatusChangeListener())
    }

    override fun attachView(view: TitledStatusView) {
        super.attachView(view)
        items.addLoadListener(ItemsSubscriber())
        // The listener is added first, so it is in place before the presenter is disabled.
        setEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        items.reset()
    }


    private inner class StatusChangeListener : ProcessedPageBinding<StatusPage, Status>(items, false),
        StatusContract.StatusListener {
        /**
         * statusId is ignored. Only the page of the target wall is refreshed.
         */
        override fun onStatusMoved(statusId: Long, wallId: Long) {
            refreshPage(wallId)
        }

        public override fun onTick(uiModel: Long) {
            // Returns with no refresh when no list is loaded or no item has this entityId. For
            // example, a tick of 42 that matches an item with id 7 refreshes page 7, not 42.
            val matchingItems = items.current?.firstOrNull { it.entityId == uiModel } ?: return
            val entityId = matchingItems.id
            refreshPage(entityId)
        }
    }

    // Header key: the posted date of a status item, none for the loading placeholder.
    override fun createIcon(resources: Resources): KeyExtractor<Any> =
        DateLabelFormatter(systemSettingsProvider.locale, resources, { uiModel ->
            when (uiModel) {
                is StatusItem -> uiModel.postedDate
                is LoadingPlaceholder -> null
                else -> throw IllegalArgumentException("Trying to generate a header for an unsupported type " + uiModel.javaClass.simpleName)
            }
        })

    override fun bindStatus(item: StatusItem) {
        //Do nothing.
    }


    /**
     * Gets the processed StatusItem list that items loads.
     */
    private inner class ItemsSubscriber : ListBinding<StatusItem>()
}
