package com.zalvalin.projects.core.messages.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.locale.ExtendedContract
import app.message.list.MessageDetail
import app.observable.Identifiable
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.messages.model.ComparatorHolder
import com.zalvalin.projects.core.messages.model.MessageItemUiModel
import com.zalvalin.projects.core.messages.model.TaskItemListPresenter
import com.zalvalin.projects.core.paging2.ProcessedEntityPage
import com.zalvalin.projects.core.repository.util.resetAll
import com.zalvalin.projects.core.taskview.TaskDetailView
import com.zalvalin.projects.core.taskview.TaskItemView

/**
 * The message list's presenter when no filter term is typed: the project's messages, page by page
 * from the paged interactor, converted to rows by the processor (newest first, with their
 * categories) and grouped by day. A tapped row opens the message's details; a message created from
 * the list refreshes it.
 */
class ProjectMessagesListPresenter(
    private val interactor: MessageDetail,
    private val processor: TaskItemListPresenter,
    systemSettingsProvider: ExtendedContract
) : PaginatedPresenter<TaskItemView>(), TaskDetailView {

    private val settings = MessageSectionConverter(systemSettingsProvider)

    override fun onInitViews() {
        // Cleared again in onReleaseResources.
        interactor.addCategoryListener(CategoriesCallback(this, processor))
    }

    override fun onReleaseResources() {
        interactor.addCategoryListener(null)
    }

    /**
     * The first page loads once the view is attached, as the other list presenters start theirs.
     */
    override fun attachView(view: TaskItemView) {
        super.attachView(view)
        setEnabled(false)
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, ProcessedEntityPage<MessagePage, Message>(processor, this, this, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processor.sort(ComparatorHolder.getDescendingOrder())
    }

    override fun resetData() {
        processor.resetItems()
    }

    override fun create() {
        processor.addLoadListener(ItemMapper())
    }

    override fun refresh() {
        processor.refresh()
    }

    override fun loadMore() {
        processor.count
    }

    override fun destroy() {
        resetAll(processor)
    }

    override fun onProjectChanged(projectId: Long) {
        interactor.onProjectChanged(projectId)
    }

    override fun getProjectId(): Long = interactor.projectId

    override fun showDetails(item: MessageItemUiModel) {
        requireView().updateRange(item.id, projectId)
    }

    /**
     * A message created from this list (the creator returns RESULT_OK) reloads the list.
     */
    override fun onActivityResult(requestId: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            onAction()
        }
    }

    private inner class ItemMapper : ListBinding<MessageItemUiModel>() {
        override fun copyToMutableList(data: List<MessageItemUiModel>): MutableList<Identifiable> =
            settings.groupBySection(data, requireView().resources).toMutableList()
    }
}
