/*
 * Exposes message reads, project listings, creation and update as request builders that run
 * through the shared request processor, backed by a message secondary cache. Create and update run
 * inside a source action in a fixed order: the MessagePoster makes the remote call,
 * refreshSingleEntity is then called with the message id, and a created or updated event is fired
 * with the message's last-modified time. Before a message is removed, the people and reactions
 * entries keyed to its id are cleared. The base class gets its delegate holder from the injected
 * MessagesCache.
 */
package app.data.message

import app.account.settings.MessagePoster
import app.account.settings.MessagesCache
import app.entity2.getLastModifiedAt
import app.cache.context.EntityEventDispatcher
import app.cache.source.DataListRepository
import app.cache.source.repository.delegate.RepositoryDelegateHolder
import app.message.params.MessageParams
import app.message.creator.CreateMessagePayload
import app.message.cache.MessageCache
import app.people.dao.PersonCacheStore
import app.people.dao.availablePeopleKey
import app.reactions.data.dao.ReactionsCache
import app.request.util.toRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessagePage
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey

internal class MessageRepository(
    requestProcessor: DataRequestProcessor,
    messagesSecondaryCache: MessageCache,
    private val repoDelegate: MessagesCache,
    private val reactionsSecondaryCache: ReactionsCache,
    private val updateDelegate: MessagePoster,
    private val peopleSecondaryCache: PersonCacheStore,
    override val eventManager: EntityEventDispatcher
) : DataListRepository<Long, Message, MessagePage, MessageParams>(
    requestProcessor,
    null,
    messagesSecondaryCache,
    eventManager
), app.message.params.MessageRepository {

    override fun getMessage(messageId: Long): DataRequest.DataRequestBuilder<Message> {
        return getQueryItem(messageId)
    }

    override fun getMessageSummary(params: MessageParams): DataRequest.DataRequestBuilder<MessagePage> {
        return getQueryItemsRequest(params)
    }

    override fun listMessages(projectId: Long): DataRequest.DataRequestBuilder<List<Message>> {
        // Project listings go through fetchWithPrefetch with params built for the whole project,
        // not the paged getQueryItemsRequest path.
        return fetchWithPrefetch(MessageParams.createForProject(projectId))
    }

    override fun postMessage(payload: CreateMessagePayload): DataRequest.DataRequestBuilder<Long> {
        // Nothing is sent when the builder is made; the lambda runs only when the returned request
        // is executed.
        val dataRequest = DataRequest2.CacheRequestBuilder<Long>()
            .setContextName("createMessage()")
            .withCacheModeCheck()
            .setSourceAction(
                toRequest(SourceFetchAction { createMessage(payload) })
            )
        return requestBuilder(dataRequest)
    }

    /**
     * The key arrives untyped, so it is narrowed to a Long here; a null or non-numeric key makes
     * the cast throw before any cache is touched.
     */
    override fun onBeforeRemove(key: Any?) {
        invalidateCaches((key as Number).toLong())
    }

    fun invalidateCaches(messageId: Long) {
        invalidatePeopleCache(messageId)
        invalidateReactionsCache(messageId)
    }

    private fun invalidatePeopleCache(messageId: Long) {
        // The "message" type tag must match the one used when the people list was stored, or the
        // entry would stay behind.
        val availablePeopleKey = availablePeopleKey("message", messageId)
        peopleSecondaryCache.removeForKey(availablePeopleKey)
    }

    private fun invalidateReactionsCache(messageId: Long) {
        // This uses the same "message" tag as MessageCache when it reads and writes reactions, so
        // both refer to one entry.
        reactionsSecondaryCache.remove(ReactionsKey.keyFrom(messageId, "message"))
    }

    private fun createMessage(payload: CreateMessagePayload): Long {
        val postMessage = updateDelegate.postMessage(payload)
        // The id returned by the server is used to load the new message, which supplies the
        // event's entity and timestamp.
        val message: Message = refreshSingleEntity(postMessage)
        fireEntityCreatedEvent(message, Message::class.java, message.getLastModifiedAt())
        // The caller gets the server-assigned id, not the refreshed entity.
        return postMessage
    }

    override fun updateMessage(messageId: Long, payload: CreateMessagePayload): DataRequest.DataRequestBuilder<Long> {
        val dataRequest = DataRequest2.CacheRequestBuilder<Long>()
            .setContextName("updateMessage()")
            .withCacheModeCheck()
            .setSourceAction(
                toRequest(SourceFetchAction {
                    // The remote update must finish before the refresh, or the reloaded message
                    // and the event would carry the old state.
                    updateDelegate.updateMessage(messageId, payload)
                    val message: Message = refreshSingleEntity(messageId)
                    fireEntityUpdated(message, Message::class.java, message.getLastModifiedAt())
                    // The lambda's last expression is its result, so the request yields the
                    // unchanged message id.
                    messageId
                })
            )
        return requestBuilder(dataRequest)
    }

    /**
     * Reports to the base class that MessageCache acts as a secondary cache for this repository.
     */
    override fun hasSecondaryCache(): Boolean = true

    override fun getDelegateHolder(): RepositoryDelegateHolder<Long, MessageParams, Message, MessagePage, *, *> {
        return repoDelegate
    }

    fun provideEventManager(): EntityEventDispatcher = this.eventManager
}
