/*
 * Presents a paged list of comments for an entity and sends reactions and comment menu actions
 * back to the backend. When views initialise, the interactor receives three bindings: a paged
 * loader for comments, a loader for people available for mention, and a reaction listener. Loaded
 * pages pass through the comment processor into openTarget, which renders the flattened list and
 * updates the scroll position. Results from the screen opened by showReply come back through
 * onActivityResult. Each one ends in a react or unreact call, or in an entity action such as
 * copying a link.
 */
package com.zalvalin.projects.core.comment.presenter

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import app.account.preferences.UserSessionLabels
import app.cache.draft.SendResult
import app.comment.draft.DraftCommentView
import app.comment.draft.mention.CommentEventListener
import app.comment.draft.mention.MentionView
import app.comment.observer.CommentObserver
import app.comment.router.CommentRouter
import app.interactor.params.DataParams
import app.observable.Identifiable
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.data.ReactionsDataSource
import com.zalvalin.projects.business.entity.reaction.Reactions
import app.ui.html.HtmlRenderer
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.comment.creator.DraftComment
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.callback.state.flattenUiModels
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.CommentView.ItemType
import com.zalvalin.projects.core.detail2.FullView
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerMenuResult
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerResult
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.paging.ErrorHandlingPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.util.getParcelableResult
import view.callback.DialogController

// Request code of the screen whose result is handled in onActivityResult
private const val REQUEST_REPLY = 55780

// Result code returned when a reaction was picked
private const val RESULT_REACTION = 500

/**
 * Interactor must be both a CommentRouter and a ReactionSender, so a single object takes the
 * bindings and also sends reactions. commentType decides the entity type name sent with reactions
 * and which account sort order is applied, and defaults to COMMENT. The presenter is also a text
 * source that hands out currentUserHandleProvider's text.
 */
internal class CommentPresenter<Interactor>(
    private val interactor: Interactor,
    private val createCommentInteractor: DraftCommentView,
    private val activeAccountSettingsInteractor: UserSessionLabels,
    private val processorDelegate: CommentProcessorKeys<*, *>,
    private val entityActionsPresenter: EntityLinkView,
    private val scrollToItemHelper: ItemScrollPresenter<Identifiable>,
    private val currentUserHandleProvider: HtmlRenderer.TextSource,
    val commentType: ItemType = ItemType.COMMENT
) : PaginatedPresenter<FullView>(), CommentView, HtmlRenderer.TextSource
        where Interactor : CommentRouter, Interactor : ReactionSender {

    // Resolved on first access, so processorDelegate is asked for its comments delegate only when
    // the processor is first used.
    private val commentsProcessor by lazy { processorDelegate.commentsDelegate }

    private val listener = CommentEventsListener()

    override fun shouldRestoreState() = false

    override fun getLabel() {
        super.getLabel()
        bindPresenter(entityActionsPresenter)
    }

    override fun onInitComponents() {
    }

    // These bindings stay on the interactor until onReleaseResources passes nulls to the same two
    // calls to detach them.
    override fun onInitViews() {
        interactor.navigateTo(CommentsLoader(), MentionsLoader())
        interactor.handleEvent(ReactionsListener())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        createCommentInteractor.removeListener(listener)
    }

    override fun resetData() = onReady()

    override fun onReady() {
        commentsProcessor.reset()
    }

    override fun onReleaseResources() {
        interactor.navigateTo(null, null)
        interactor.handleEvent(null)
    }

    // More can be loaded only while the processor delegate has nothing pending.
    // shouldShowMoreIndicator uses the same test, so the indicator is hidden while a request is
    // pending.
    private fun canLoadMore(): Boolean {
        return !processorDelegate.hasPending()
    }

    // Records a pending id with the scroll helper, and openTarget later hands each rendered list
    // to the same helper through updatePosition. The comment listener calls this with the key
    // passed to its updateDraft.
    override fun dismissAt(id: Long) = scrollToItemHelper.setPendingId(id)

    override fun shouldShowMoreIndicator() = canLoadMore()

    // The sort order is applied again each time a view is created. The draft listener added here
    // is removed in onViewDestroyed, so it is attached only while a view exists.
    override fun onViewCreated(view: FullView) {
        super.onViewCreated(view)
        commentsProcessor.sortBy(sortOrder)
        createCommentInteractor.addListener(listener)
    }

    override fun isEmptyScreenEnabled() = false

    /**
     * The screen's own entity failed to load, so no comments will follow: the loading state is
     * dropped rather than left waiting.
     */
    override fun close() = cancel()

    override fun showComment(comment: CommentUiModel) = requireView().onStatusChanged()

    override fun showFile(fileUiModel: FileUiModel) {
        requireView().onFileMoved(fileUiModel.id, fileUiModel.versionId)
    }

    // The rendered list is the flattened comment models with the loading placeholder, if any,
    // appended last. For example, three flattened items and a placeholder give four rows, and a
    // null placeholder gives three. Suggestions are shown before the items, and the scroll helper
    // receives the same list that was shown.
    override fun openTarget(data: com.zalvalin.projects.core.callback.state.CommentUiModel, loadingPlaceholder: LoadingPlaceholder?) {
        val result = data.flattenUiModels() + listOfNotNull(loadingPlaceholder)
        requireView().showSuggestions(data.mentionsPeople)
        requireView().showItems(result)
        bindView(requireView())
        scrollToItemHelper.updatePosition(requireView(), result)
    }

    // REQUEST_REPLY is the request code that isReactionResult checks for. It is passed together
    // with the comment id, whether the interactor is enabled and the reaction owner name.
    override fun showReply(uiModel: CommentUiModel) = with(requireView()) {
        val isEnabled = interactor.isEnabled()
        onReplyChanged(REQUEST_REPLY, uiModel.id, isEnabled, uiModel.reactionOwnerName)
    }

    override fun showHeader(reactionUiModel: ReactionUiModel) = sendReaction(reactionUiModel.ownerId, reactionUiModel.type, reactionUiModel.selected)
    // Only results for REQUEST_REPLY that were not cancelled and carry data are handled.
    // RESULT_REACTION is read as a ReactionPickerResult and sends a reaction. Any other result
    // code is read as a ReactionPickerMenuResult and treated as a menu action.
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        if (isReactionResult(request, result) && data != null) {
            when (result) {
                RESULT_REACTION -> handleReactionIntent(data)
                else -> handleReactionEvent(getParcelableResult(data))
            }
        }
    }

    private fun isReactionResult(resultId: Int, result: Int) = resultId == REQUEST_REPLY && result != RESULT_CANCELED

    private fun handleReactionEvent(result: ReactionPickerMenuResult) {
        val replierId = result.reactionsOwnerId
        val itemId = result.selectedItemId
        val comment = commentsProcessor.findById(replierId)
        // If the owner id no longer matches a loaded comment, or the selected item matches none of
        // the known actions, nothing happens. Both link actions copy the same comment link with
        // the same message.
        when {
            comment == null -> {
            }
            itemId == ResourceIdConstants.showEntitiesAction -> entityActionsPresenter.showEntities(comment.body, StringIds.showEntitiesTitle, true)
            itemId == ResourceIdConstants.showEntitiesSecondaryAction -> entityActionsPresenter.showEntities(comment.body, StringIds.showEntitiesSecondaryTitle, true)
            itemId == ResourceIdConstants.copyLinkAction || itemId == ResourceIdConstants.copyLinkSecondaryAction -> {
                entityActionsPresenter.copyEntityLink(comment, StringIds.linkCopiedMessage, true)
            }
        }
    }

    private fun handleReactionIntent(data: Intent) {
        getParcelableResult<ReactionPickerResult>(data).apply {
            sendReaction(reactionsOwnerId, reactionType, isOwn)
        }
    }

    // A reaction the user already owns is removed and any other is added, so choosing an own
    // reaction toggles it off.
    private fun sendReaction(ownerId: Long, reactionType: String, isOwnReaction: Boolean) {
        if (isOwnReaction) {
            interactor.unreact(ownerId, getEntityTypeName(commentType), reactionType)
        } else {
            interactor.react(ownerId, getEntityTypeName(commentType), reactionType)
        }
    }

    // This when has no else branch, so every ItemType needs a case here, and a new type will not
    // compile until one is added.
    private fun getEntityTypeName(type: ItemType): String = when (type) {
        ItemType.COMMENT -> "comment"
        ItemType.MESSAGE_REPLY -> "message_reply"
    }

    // A single new comment is passed to the processor as a one-element list.
    private fun addComment(comment: Comment) {
        commentsProcessor.getKey(listOf(comment))
    }

    // Read anew on each access, so the current account setting is used whenever a view is created.
    // Which setting is read depends on commentType.
    private val sortOrder: String
        get() = when (commentType) {
            ItemType.COMMENT -> activeAccountSettingsInteractor.replySortOrder
            ItemType.MESSAGE_REPLY -> activeAccountSettingsInteractor.commentSortOrder
        }

    // Reports reaction errors with the reaction error message, using the current view as dialog
    // controller. updateDraft does nothing here.
    private inner class ReactionsListener : ErrorHandlingPresenter<Long, Reactions>(this@CommentPresenter, StringIds.reactionErrorMessage), ReactionsDataSource {

        override val presenter: DialogController get() = requireView()

        override fun updateDraft(key: Long, element: Long) = Unit
    }

    // Registered with createCommentInteractor while a view exists. Mention and draft view calls
    // are forwarded to its own CommentEventListener.
    private inner class CommentEventsListener : ProcessorBinding(), MentionView {
        private val delegate = CommentEventListener()

        /**
         * Secondary data under the comments key is cleared before the base class shows the error.
         */
        override fun showErrorWithParams(autoHide: Boolean, params: DataParams) {
            processorDelegate.clearSecondary(CommentProcessorKeys.commentsKey)
            super.showErrorWithParams(autoHide, params)
        }

        override fun updateDraft(key: Long, element: Long) = dismissAt(key)

        /**
         * Each comment received is added to the list through addComment.
         */
        override fun onData(data: Comment, params: DataParams) = addComment(data)

        override fun setMentioned(people: List<Person>) = delegate.setMentioned(people)

        override fun setSuggested(people: List<Person>) = delegate.setSuggested(people)

        override fun startDelayed(error: SendResult, delayMillis: Long, callback: (() -> Unit)?) = delegate.startDelayed(error, delayMillis, callback)

        override fun onDraftDismissed() = delegate.onDraftDismissed()

        override fun setReadOnly(isReadOnly: Boolean) = delegate.setReadOnly(isReadOnly)

        override fun showDraft(draft: DraftComment) = delegate.showDraft(draft)
    }

    // Binds comment pages to the comments key in processorDelegate. MentionsLoader below binds
    // people to the available-people key in the same way.
    private inner class CommentsLoader : PagedDelegateBinding<CommentPage, Comment>(processorDelegate, CommentProcessorKeys.commentsKey, true), CommentObserver

    // The presenter's own text is always the current text of currentUserHandleProvider.
    override fun getText(): String = currentUserHandleProvider.text

    private inner class MentionsLoader : SecondaryKeyBinding<Person>(processorDelegate, CommentProcessorKeys.availablePeopleKey, true), PersonSelectionView
}
