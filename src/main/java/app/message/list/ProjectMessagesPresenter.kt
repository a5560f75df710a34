/*
 * Pages a project's message summaries through the paginated base class, 40 per page sorted by
 * lastUpdatedDESC, caching each page under project_messages_page_<n>. Loaded items feed a category
 * collector. Entity events are accepted for the same project or for any deletion, and a newly
 * added message id triggers a single-message request. Pausing prefetches the project's message
 * list. onProjectChanged must set the project id before a page is fetched, or buildPageRequest
 * throws IllegalStateException.
 */
package app.message.list

import app.broadcast.BroadcastDispatcher
import app.category.list.CategoryListener
import data.access.event.EntityDeletedEvent
import data.access.event.EntityEvent
import app.events.AppEventType
import app.interactor.params.DataParams
import app.message.category.MessageCategoryPresenter
import app.message.params.MessageParams
import app.message.params.MessageRepository
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage
import java.util.Locale

class ProjectMessagesPresenter(
    private val messagesRepo: MessageRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : PaginatedInteractor<MessagePage, Message, DataListener<MessagePage>>(eventManager), MessageDetail, CategoryListener {
    private val messageCache = MessageCategoryPresenter()
    private val pageSize = 40

    override fun getSize2() = pageSize

    override fun addCategoryListener(callback: CategoryListener.CategoryCallback?) {
        messageCache.addCategoryListener(callback)
    }

    private var projectId = -1L

    /**
     * Returns the raw value, -1 while no project is set.
     */
    override fun getProjectId() = projectId

    override fun onProjectChanged(id: Long) {
        projectId = id
    }

    override fun fetchPage(page: Int, params: DataParams) {
        // Page 2, for example, is stored under "project_messages_page_2".
        requestPage(messagesRepo.getMessageSummary(buildPageRequest(page)), page, projectMessagesPageKey(page), params)
    }

    override fun onItemsLoaded(items: List<Message>, params: DataParams) {
        cacheMessages(items)
    }

    override fun pause() {
        // The prefetch goes out after the base pause step under the key messages_prefetch.
        super.pause()
        // prefetch messages for the project
        executeRequestSimple(messagesRepo.listMessages(projectId), "messages_prefetch")
    }

    override fun acceptsEvent(event: EntityEvent<*>): Boolean {
        // Deletions pass whatever their project id; other events only when their project matches,
        // e.g. an update in project 9 is dropped while project 12 is shown.
        return event.projectId == projectId || event is EntityDeletedEvent
    }

    override fun getEntityClass(): Class<*> {
        return Message::class.java
    }

    /**
     * Caches the provided messages for later use
     */
    fun cacheMessages(data: List<Message>) {
        messageCache.collectCategories(data)
    }

    /**
     * Both overrides return true, so the list is refreshed when it becomes visible and after each
     * handled event.
     */
    override fun shouldRefreshOnVisible(): Boolean {
        return true
    }

    override fun shouldRefreshAfterHandle(): Boolean {
        return true
    }

    /**
     * The base step runs first, then the single message is requested.
     */
    override fun onEntityAddedById(id: Long) {
        super.onEntityAddedById(id)
        loadMessageById(id)
    }

    /**
     * Constructs a cache key for the contents of the specified page
     */
    private fun projectMessagesPageKey(page: Int): String {
        // Locale.US keeps the page number formatting fixed across device locales.
        return String.format(Locale.US, "project_messages_page_%s", page)
    }

    /**
     * Constructs an API request for the contents of the specified page
     */
    private fun buildPageRequest(page: Int): MessageParams {
        // Any page fetched before onProjectChanged throws IllegalStateException naming that page's
        // key.
        check(projectId != -1L) { "projectId must be set when loading data for " + projectMessagesPageKey(page) }
        return MessageParams(projectId, page, pageSize, "lastUpdatedDESC")
    }

    /**
     * Loads a single Message
     *
     * @param messageId the id of the Message to load
     */
    private fun loadMessageById(messageId: Long) {
        // For id 42 the key is "message_42"; the request is not forced, and only listeners that
        // take a single Message receive the result.
        val messageKey = String.format(Locale.US, "message_%d", messageId)
        // Only the listeners that take single messages get it.
        requestSingleEntity(messagesRepo.getMessage(messageId),
            getListeners().filterIsInstance<app.cache.holder.DataListener<Message>>(), messageKey, false)
    }
}
