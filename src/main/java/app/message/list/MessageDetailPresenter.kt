/*
 * The message is fetched cache-first under message_<id>; when it arrives, its creator and follower
 * ids go to the person presenters. Their results flow through private dispatcher listeners to
 * callbacks the view sets later. Replies and message reactions live in their own presenters,
 * pointed at the message by setMessageId and attached in onInitialized. A reply created on this
 * message reloads it with refresh, and a reaction change on the message reloads message and
 * replies without refresh.
 */
package app.message.list

import app.broadcast.BroadcastDispatcher
import app.cache.holder.DataDispatcher
import app.cache.holder.DataListener
import app.cache.holder.EntityDispatcher
import app.cache.holder.TickListener
import app.comment.CommentReactions
import app.comment.observer.CommentObserver
import app.comments.event.CommentCreatedEvent
import app.core.events.EventAwareCache
import data.access.event.EntityEvent
import data.access.event.ProjectEntityEvent
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.loader.callback.StatusCallback
import app.message.params.MessageRepository
import app.people.PersonPresenter
import app.people.info.PersonInfoListPresenter
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.ReactionsPresenter
import app.reaction.data.ReactionsCache
import app.reaction.data.ReactionsDataSource
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions

/**
 * Loads one message together with its author, followers, replies and reactions. setMessageId must
 * set the id before loadData.
 */
class MessageDetailPresenter(
    private val messagesRepo: MessageRepository,
    private val authorInteractor: PersonPresenter,
    private val followersInteractor: PersonInfoListPresenter,
    private val repliesInteractor: CommentReactions,
    eventManager: BroadcastDispatcher<AppEventType>,
    private val messageReactionsInteractor: ReactionsPresenter
) : EventAwareCache<Message, app.paging.listener.DataListener<Message>>(eventManager), MessageList {

    /**
     * Returned by getPrimaryPolicy, so this cache asks for cached data first.
     */
    private val requestStrategy = DataStrategy.CACHE_FIRST_STRATEGY
    /**
     * These four listeners stay attached for the presenter's life; view callbacks are swapped into
     * them through setHolder or delegate instead of re-attaching.
     */
    private val authorListener = MessageParticipantsInteractor()
    private val followersListener = MessageFollowersInteractor()
    private val repliesListener = MessageCommentsInteractor()
    private val reactionsListener = MessageReactionsListener()
    /**
     * -1 marks an unset id; loadData's require depends on this value.
     */
    private var messageId = -1L

    /**
     * Attaches each sub-presenter to its dispatcher, so their results reach the view only through
     * these listeners.
     */
    override fun onInitialized() {
        attachInteractor(authorInteractor, authorListener)
        attachInteractor(followersInteractor, followersListener)
        attachInteractor(repliesInteractor, repliesListener)
        attachInteractor(messageReactionsInteractor, reactionsListener)
    }

    /**
     * Requests the message and then enables the replies presenter with the same flag, so replies
     * start loading before the message arrives.
     */
    override fun loadData(enabled: Boolean) {
        super.loadData(enabled)
        // Throws IllegalArgumentException when setMessageId has not run.
        require(messageId != -1L) { "Tried to load a Message with no id" }
        loadMessage(enabled)
        refreshReplies(enabled)
    }

    override fun hasMore(): Boolean {
        return repliesInteractor.hasMore()
    }

    /**
     * Routed by entity type through getReactionsInteractor, so an unknown type throws.
     */
    override fun unreact(entityId: Long, entityType: String, reaction: String) {
        getReactionsInteractor(entityType).unreact(entityId, entityType, reaction)
    }

    override fun getSize2(): Int = repliesInteractor.getSize2()

    override fun addListener(callback: ReactionsDataSource?) {
        reactionsListener.delegate = callback
    }

    override fun react(entityId: Long, entityType: String, reaction: String) {
        getReactionsInteractor(entityType).react(entityId, entityType, reaction)
    }

    override fun loadNextDataPage() {
        repliesInteractor.loadNextDataPage()
    }

    /**
     * After the base pause step, the message and replies are requested again with refresh off.
     */
    override fun pause() {
        super.pause()
        loadData(false)
    }

    /**
     * The comment observer receives reply results, while the person selection view becomes the
     * replies filter.
     */
    override fun navigateTo(listener: CommentObserver?, personSelectionView: PersonSelectionView?) {
        repliesListener.setHolder(listener)
        repliesInteractor.setFilter(personSelectionView)
    }

    override fun getEntityClass(): Class<*> {
        return Message::class.java
    }

    /**
     * The callback goes to the replies presenter, not to the message reactions listener that
     * addListener fills.
     */
    override fun handleEvent(callback: ReactionsDataSource?) {
        repliesInteractor.setReactions(callback)
    }

    /**
     * Only configures the sub-presenters; nothing loads until loadData. Calling it again with
     * another id re-points replies and reactions and changes messageKey.
     */
    override fun setMessageId(entityId: Long) {
        messageId = entityId
        repliesInteractor.setParentId(entityId)
        repliesInteractor.setOwner("message", "message")
        repliesInteractor.setPageSize(25)
        repliesInteractor.setReactionsOwnerType("message")
        messageReactionsInteractor.setOwnerType("message")
        messageReactionsInteractor.setOwnerId(entityId)
    }

    override fun setPersonListener(callback: MessageList.PersonListener?) {
        authorListener.setHolder(callback)
    }

    override fun setPersonInfoListener(callback: MessageList.PersonInfoListListener?) {
        followersListener.setHolder(callback)
    }

    override fun isEnabled(): Boolean = repliesInteractor.isEnabled

    /**
     * "message_reply" goes to the replies presenter and "message" to the message reactions
     * presenter; e.g. react(5, "message_reply", r) reaches repliesInteractor. Any other type
     * throws IllegalArgumentException.
     */
    private fun getReactionsInteractor(entityType: String): ReactionSender {
        return if ("message_reply" == entityType) {
            repliesInteractor
        } else if ("message" == entityType) {
            messageReactionsInteractor
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * The author presenter is enabled with forceRefresh, so a forced message load also forces the
     * author load.
     */
    private fun updateAuthor(message: Message, params: DataParams) {
        val author = message.entityCreator
        authorInteractor.selectPerson(author)
        authorInteractor.setEnabled(params.forceRefresh)
    }

    private fun updateFollowers(message: Message, params: DataParams) {
        val followers = message.followersIds
        // With no follower ids, an empty list goes straight to the listener and the followers
        // presenter is not asked at all.
        if (followers.isEmpty()) {
            followersListener.onData(emptyList<PersonInfo>(), params)
            return
        }
        followersInteractor.setSelectedIds(followers)
        followersInteractor.setEnabled(params.forceRefresh)
    }

    private fun loadMessage(refresh: Boolean) {
        // For messageId 42 the key is "message_42".
        executeRequestWithFlag(messagesRepo.getMessage(messageId), messageKey, refresh)
    }

    private fun refreshReplies(refresh: Boolean) {
        repliesInteractor.setEnabled(refresh)
    }

    override fun getPrimaryPolicy(): DataStrategy {
        return requestStrategy
    }

    /**
     * Events for other messages are rejected; e.g. an update to message 7 is ignored while message
     * 42 is shown.
     */
    override fun isNewerEvent(event: EntityEvent<*>): Boolean {
        return super.isNewerEvent(event) && event.entityId == messageId
    }

    private fun onCommentCreated(event: CommentCreatedEvent) {
        // Only replies whose parent is this message with owner type "message" reload it, with
        // refresh on.
        if (event.matchesParent(messageId, "message")) {
            loadMessage(true)
        }
    }

    private fun onCommentEvent(event: ProjectEntityEvent<*>) {
        // Other created entity classes stop here; only comment creations are checked against the
        // parent.
        if (event.entityClass == Comment::class.java) {
            onCommentCreated(event as CommentCreatedEvent)
        }
    }

    /**
     * Loading is driven by setMessageId followed by loadData, not by attaching.
     */
    override fun shouldRefreshOnAttach(): Boolean {
        return false
    }

    override fun onEntityCreated(event: ProjectEntityEvent<*>) {
        super.onEntityCreated(event)
        onCommentEvent(event)
    }

    /**
     * Runs on every delivery of the message, so cached and fresh copies each update author and
     * followers.
     */
    override fun onDataReceived(data: Message, params: DataParams) {
        updateAuthor(data, params)
        updateFollowers(data, params)
    }

    private fun onReactionsChanged(channels: Reactions) {
        // Reactions with any other owner type, such as replies, do not reload the message.
        if ("message" == channels.ownerType) {
            loadData(false)
        }
    }

    private val messageKey: String
        private get() = String.format("message_%s", messageId)

    /**
     * Notifies listener when the participants data set changes
     */
    private class MessageParticipantsInteractor : DataDispatcher<Person>(), DataCallback<Person> {
        // The isLoading notifications are dropped, so the person callback gets no loading-state
        // updates from this dispatcher.
        protected override fun applyFlag(listener: StatusCallback<Person>, isLoading: Boolean, params: DataParams) {}
    }

    /**
     * Notifies listener when the followers data set changes
     */
    private class MessageFollowersInteractor : DataDispatcher<List<PersonInfo>>(),
        PersonInfoListPresenter.PersonInfoListListener {
        /**
         * Ticks are ignored; only data changes reach the followers callback.
         */
        override fun onTick(millis: Long) {}
    }

    /**
     * Notifies listener when the comments data set changes
     */
    private class MessageCommentsInteractor : EntityDispatcher<Comment, CommentPage>()

    /**
     * Notifies listener when the reaction data set changes
     */
    private inner class MessageReactionsListener : ReactionsCache() {
        /**
         * An inner class, so it can call onReactionsChanged on the enclosing presenter before the
         * base cache handles the data.
         */
        override fun onData(data: Reactions, params: DataParams) {
            onReactionsChanged(data)
            super.onData(data, params)
        }
    }
}
