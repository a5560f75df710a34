/*
 * Pages through a project's message summaries with a text filter, always fetching without cache,
 * 40 per page sorted by lastUpdatedDESC. Each loaded page's messages go to a category collector
 * whose listeners the view registers. onProjectChanged must supply the project id before params
 * are built, since getProjectId checks it with requireId.
 */
package app.message.list

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.category.list.CategoryListener
import app.entity2.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.message.category.MessageCategoryPresenter
import app.message.params.MessageParams
import app.message.params.MessageRepository
import app.network.ConnectivityMonitor
import app.paging.listener.DataListener
import app.text.NullableStrings
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage

class ProjectMessagesPagedPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val messagesRepo: MessageRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<MessagePage, Message, MessageParams, DataListener<MessagePage>>(eventManager, networkStateNotifier), MessageDetailView,
    CategoryListener {
    private val messageCache = MessageCategoryPresenter()
    private val pageSize = 40

    /**
     * The same 40 is sent as the page size in every request's params.
     */
    override fun getSize2() = pageSize

    override fun getPrimaryPolicy(): DataStrategy {
        return DataStrategy.NO_CACHE
    }

    override val minFilterLength: Int
        get() = 3

    override fun addCategoryListener(callback: CategoryListener.CategoryCallback?) {
        messageCache.addCategoryListener(callback)
    }

    /**
     * -1 marks an unset project; getProjectId's requireId check rejects it.
     */
    private var projectId = -1L

    override fun getProjectId(): Long = projectId.requireId("must set `projectId`")

    override fun onProjectChanged(id: Long) {
        projectId = id
    }

    override fun onItemsLoaded(items: List<Message>, params: DataParams) {
        cacheMessages(items)
    }

    /**
     * fetchMode is not used; every mode builds the same summary request from the params.
     */
    override fun createRequest(
        params: MessageParams,
        fetchMode: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<MessagePage> {
        return messagesRepo.getMessageSummary(params)
    }

    /**
     * Reads projectId and the current filter term on each call, so a change to either affects the
     * next page requested. The term passes through NullableStrings.toStringOrNull first.
     */
    override fun createParams(page: Int): MessageParams {
        return MessageParams(
            getProjectId(),
            page,
            pageSize,
            "lastUpdatedDESC",
            NullableStrings.toStringOrNull(getFilterTerm())
        )
    }

    /**
     * Caches the provided messages for later use
     */
    fun cacheMessages(data: List<Message>) {
        messageCache.collectCategories(data)
    }
}
