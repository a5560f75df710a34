/*
 * Builds cache-aware data requests for reading, adding and removing reactions on messages,
 * comments and message replies. react and unreact send the change to the API matching the owner
 * type, convert the body with ReactionsConverter and pass the result to memory and IO store
 * actions keyed by owner. getReactions sends nothing to the API: its source is load, which looks
 * up dataStore, and the repository names itself as its own remote source. Every builder is
 * finished by requestBuilder.
 */
package app.reactions.data

import app.cache.loader.Loader
import app.di.provider.MessageApiClient
import app.comment.api.CommentApiDelegate
import app.reactions.ReactionsRequests
import app.reactions.data.dao.ReactionsCache
import app.repository.base.BaseRepository
import app.reply.api.MessageReplyApiDelegate
import app.request.util.toRequest
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.data.reaction.api.request.ReactionRequestPayload
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey

class ReactionsRepository(
    requestProcessor: DataRequestProcessor,
    secondaryCache: ReactionsCache,
    private val converter: ReactionsConverter,
    private val messageReplyApi: MessageReplyApiDelegate,
    private val messagesApi: MessageApiClient,
    private val commentsApi: CommentApiDelegate
) : BaseRepository<ReactionsKey, Reactions>(requestProcessor, null, secondaryCache),
    ReactionsRequests, Loader<ReactionsKey, Reactions> {

    /**
     * Volatile so a value written on one thread is seen by isReactionsEnabled callers on other
     * threads.
     */
    @Volatile
    private var enabled: Boolean = true

    /**
     * Single place where owner id and type become a key, so the IO store action and the lookup in
     * getReactions use the same key for one owner.
     */
    private fun reactionsKey(ownerId: Long, ownerType: String): ReactionsKey {
        return ReactionsKey.keyFrom(ownerId, ownerType)
    }

    override fun react(
        ownerId: Long, ownerType: String, reactionType: String
    ): DataRequest.DataRequestBuilder<Reactions> {
        val builder = DataRequest2.CacheRequestBuilder<Reactions>()
            .apply {
                setContextName("reactOn()")
                withCacheModeCheck()
                // The API call happens inside fetch, so it runs only when the processor invokes
                // the source action, not when react is called.
                setSourceAction(toRequest(object : SourceFetchAction<Reactions> {
                    override fun fetch(): Reactions {
                        return reactOnOwner(ownerId = ownerId, ownerType = ownerType, reactionType)
                    }
                }))
                // The converted result is stored twice: in memory through saveListener and on the
                // IO side through a listener bound to this owner's key.
                setStoreMemoryAction(saveListener)
                setStoreIoAction(createSaveListener(reactionsKey(ownerId = ownerId, ownerType = ownerType)))
            }
        return requestBuilder(builder)
    }

    /**
     * Same request shape as react; only the context name and the remove endpoints differ.
     */
    override fun unreact(
        ownerId: Long, ownerType: String, reactionType: String
    ): DataRequest.DataRequestBuilder<Reactions> {
        val builder = DataRequest2.CacheRequestBuilder<Reactions>()
            .apply {
                setContextName("unreact()")
                withCacheModeCheck()
                setSourceAction(toRequest(object : SourceFetchAction<Reactions> {
                    override fun fetch(): Reactions {
                        return unreactOnOwner(ownerId = ownerId, ownerType = ownerType, reactionType)
                    }
                }))
                setStoreMemoryAction(saveListener)
                setStoreIoAction(createSaveListener(reactionsKey(ownerId = ownerId, ownerType = ownerType)))
            }
        return requestBuilder(builder)
    }

    /**
     * Returning this makes load the remote source, so a remote read is a dataStore lookup.
     */
    protected override fun getRemoteSource(): Loader<ReactionsKey, Reactions> {
        return this
    }

    /**
     * A miss throws CacheItemNotFoundException instead of returning null, leaving absence to the
     * request processor.
     */
    override fun load(key: ReactionsKey): Reactions {
        val reactions: Reactions?
        reactions = dataStore.read(key) as Reactions?
        if (reactions == null) {
            throw DataRequestProcessor.CacheItemNotFoundException("Can't find reactions for $key")
        }
        return reactions
    }

    override fun keyToString(key: ReactionsKey): String {
        return key.uniqueId
    }

    override fun isReactionsEnabled(): Boolean {
        return enabled
    }

    /**
     * The owner type picks the endpoint; any value other than message, comment or message_reply
     * throws IllegalArgumentException before any request is made.
     */
    private fun reactOnOwner(ownerId: Long, ownerType: String, reactionType: String): Reactions {
        val body = ReactionRequestPayload(reactionType)

        val response = (when (ownerType) {
            "message" -> messagesApi.addReaction(ownerId, body)
            "comment" -> commentsApi.reactToComment(ownerId, body)
            "message_reply" -> messageReplyApi.reactToReply(ownerId, body)
            else -> throw IllegalArgumentException("Unknown owner type: $ownerType")
        }).sync().body
        // Owner id and type come from the arguments: reacting heart on comment 42 yields Reactions
        // with ownerId 42, ownerType comment and the counts from the response.
        return converter.toReactions(
            ownerId = ownerId,
            ownerType = ownerType,
            response = response.reactions
        )
    }

    /**
     * Same dispatch and accepted owner types as reactOnOwner, but calling the remove endpoints.
     */
    private fun unreactOnOwner(
        ownerId: Long, ownerType: String, reactionType: String
    ): Reactions {
        val body = ReactionRequestPayload(reactionType)

        val response = (when (ownerType) {
            "message" -> messagesApi.removeReaction(ownerId, body)
            "comment" -> commentsApi.unreactToComment(ownerId, body)
            "message_reply" -> messageReplyApi.unreactToReply(ownerId, body)
            else -> throw IllegalArgumentException("Unknown owner type: $ownerType")
        }).sync().body

        return converter.toReactions(
            ownerId = ownerId,
            ownerType = ownerType,
            response = response.reactions
        )
    }

    /**
     * Unlike react, no store actions are set and the source is not wrapped by toRequest; a missing
     * entry ends in CacheItemNotFoundException.
     */
    override fun getReactions(ownerId: Long, ownerType: String): DataRequest.DataRequestBuilder<Reactions> {
        val cacheKey = reactionsKey(ownerId = ownerId, ownerType = ownerType)
        val builder = DataRequest2.CacheRequestBuilder<Reactions>()
            .apply {
                setContextName("getReactions($cacheKey)")
                withCacheModeCheck()
                setSourceAction(object : SourceFetchAction<Reactions> {
                    override fun fetch(): Reactions {
                        return load(cacheKey)
                    }

                })
            }
        return requestBuilder(builder)
    }
}
