package app.message.list

import app.broadcast.BroadcastDispatcher
import app.cache.sync.TextFilterInteractor
import app.category.list.CategoryListener
import app.entity.util.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.message.category.MessageCategoryPresenter
import app.message.params.MessageParams
import app.message.params.MessageRepository
import app.network.ConnectivityMonitor
import app.text.toStringOrNull
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage

class ProjectMessagesPagedPresenter(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val messagesRepo: MessageRepository,
    networkStateNotifier: ConnectivityMonitor
) : TextFilterInteractor<Message?>(eventManager, networkStateNotifier), MessageDetailView,
    CategoryListener {
    private val messageCache = MessageCategoryPresenter()
    override val pageSize = 40
    /**
     * Filtered pages are always fetched fresh and never served from cache.
     */
    override fun getPrimaryPolicy(): DataStrategy {
        return DataStrategy.NO_CACHE
    }

    override val minFilterLength: Int
        get() = 3

    override fun addCategoryListener(callback: CategoryListener.CategoryCallback?) {
        messageCache.addCategoryListener(callback)
    }

    /**
     * Reads go through requireId, so reading before onProjectChanged hits its check on -1.
     */
    override var projectId = -1L
        get() = requireId(field, "must set `projectId`")
        private set

    override fun onProjectChanged(id: Long) {
        projectId = id
    }

    override fun onItemsLoaded(items: List<Message?>, params: DataParams) {
        cacheMessages(items)
    }

    /**
     * fetchMode is ignored, so every mode issues the same summary request.
     */
    override fun createRequest(
        params: MessageParams,
        fetchMode: TextFilterInteractor.FetchMode
    ): DataRequest.DataRequestBuilder<MessagePage> {
        return messagesRepo.getMessageSummary(params)
    }

    /**
     * Same sort and page size as the unfiltered list, plus the current filter term.
     */
    override fun createParams(page: Int): MessageParams {
        return MessageParams(
            projectId,
            page,
            pageSize,
            "lastUpdatedDESC",
            filterTerm.toStringOrNull()
        )
    }

    /**
     * Caches the provided messages for later use
     */
    fun cacheMessages(data: List<Message?>) {
        messageCache.collectCategories(data)
    }
}
