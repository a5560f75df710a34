/*
 * Drives a paginated, text-filterable message list for one project and hands loading, sorting,
 * resetting and refreshing to the TaskItemListPresenter processor. onCreate sets a descending sort
 * on the processor, and onInitComponents wraps the processor in a ProcessedEntityPage that it
 * registers with the interactor for pagination. onInitViews registers a category callback, and
 * onReleaseResources clears it. Loaded models pass through ItemMapper, which groups them into
 * sections before the list shows them. The selected project id sits in an observable property that
 * tells the interactor about changes.
 */
package com.zalvalin.projects.core.messages.presenter

import android.os.Bundle
import app.message.list.MessageDetailView
import app.locale.ExtendedContract
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.paging2.ProcessedEntityPage
import com.zalvalin.projects.core.taskview.TaskItemView
import com.zalvalin.projects.core.taskview.TaskListView
import com.zalvalin.projects.core.messages.model.ComparatorHolder
import com.zalvalin.projects.core.messages.model.MessageItemUiModel
import com.zalvalin.projects.core.messages.model.TaskItemListPresenter
import entity.repository.Repository
import kotlin.properties.Delegates

/**
 * Presenter for interactions between the message list (TaskItemView)
 * and the TaskItemListPresenter.
 */
class ProjectTabPresenter(
    private val interactor: MessageDetailView,
    private val processor: TaskItemListPresenter,
    systemSettingsProvider: ExtendedContract
) : BaseTextFilterPresenter<Message, MessagePage, MessageItemUiModel, TaskItemView>(interactor),
    TaskListView {

    /**
     * Used only by ItemMapper to group models into sections.
     */
    private val settings = MessageSectionConverter(systemSettingsProvider)

    // Forwards every change of the project to the interactor.
    private var selectedProjectId by Delegates.observable(-1L) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            interactor.onProjectChanged(newValue)
        }
    }

    override fun onInitViews() {
        // This registration is paired with clearing it to null in onReleaseResources.
        interactor.addCategoryListener(CategoriesCallback(this, processor))
    }

    override fun createFilterRequest(): Repository.LoadListener<List<MessageItemUiModel>> = ItemMapper()

    override fun resetData() {
        processor.resetItems()
    }

    override fun onInitComponents() {
        // The page source wraps the processor with this presenter and is registered as the
        // interactor's pagination source.
        val dataSource = ProcessedEntityPage<MessagePage, Message>(processor, this, this, true)
        registerPaginatedInteractor(interactor, dataSource)
    }

    override fun onReleaseResources() {
        interactor.addCategoryListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The processor is reset after the base class's teardown.
        processor.reset()
    }

    override fun createInteractor(): TaskItemListPresenter = processor

    override fun refresh() = processor.refresh()

    override fun loadMore() {
        processor.count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The descending comparator from ComparatorHolder is applied each time the presenter is
        // created.
        processor.sort(ComparatorHolder.getDescendingOrder())
    }

    override fun onProjectChanged(projectId: Long) {
        // Goes through the observable setter, so the interactor hears only real changes.
        selectedProjectId = projectId
    }

    override fun getProjectId(): Long = selectedProjectId

    private inner class ItemMapper : PaginatedPresenter<TaskItemView>.ListBinding<MessageItemUiModel>() {
        override fun copyToMutableList(data: List<MessageItemUiModel>): MutableList<Identifiable> {
            // Needs an attached view, because the `!!` throws when view or its resources are null.
            // groupBySection uses those resources.
            return settings.groupBySection(data, view?.resources!!).toMutableList()
        }
    }
}
