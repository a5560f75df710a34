/*
 * Loads comment pages for one parent, chosen by parentId and parentType, and keeps a
 * people-selection interactor and a reactions interactor in step with that parent. Pages are
 * requested through commentsRepo with CommentParams built from the current page size, parent and
 * sort order. The sort order comes from account settings by parent type unless an override is
 * held. Reactions flow both ways: react and unreact go straight to the reactions interactor, and
 * each reactions delivery reloads the comment with the reactions owner id. pause prefetches the
 * first page and the people list, but only for a valid parent.
 */
package app.comment

import app.account.preferences.UserSessionLabels
import app.broadcast.BroadcastDispatcher
import app.comments.params.CommentParams
import app.comments.params.CommentRepository
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.paging.listener.DataListener
import app.people.PeopleParentBinder
import app.people.selection.PersonSelectionList
import app.people.selection.PersonSelectionView
import app.reaction.ReactionSender
import app.reaction.ReactionsPresenter
import app.reaction.data.ReactionsCache
import app.reaction.data.ReactionsDataSource
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentPage
import com.zalvalin.projects.business.entity.reaction.Reactions

class CommentListPresenter(private val availablePeopleInteractor: PeopleParentBinder,
																private val reactionsInteractor: ReactionsPresenter,
																private val commentsRepo: CommentRepository,
																private val activeAccountSettingsInteractor: UserSessionLabels,
																eventManager: BroadcastDispatcher<AppEventType>)
	: PaginatedInteractor<CommentPage, Comment, DataListener<CommentPage>>(eventManager), CommentReactions, ReactionSender {


	/**
	 * Applies until setPageSize replaces it.
	 */
	private var pageSize = 150
	/**
	 * Stays -1 until setParentId sets it. pause skips prefetching unless Comment.isValidParent
	 * accepts it.
	 */
	private var parentId: Long = -1L
	/**
	 * This is the default until setOwner runs, and with it resolveSortOrder falls to
	 * getReplySortOrder.
	 */
	private var parentType: String = "no_parent_type"
	/**
	 * When this is non-null, getSortOrder returns it in place of the account setting.
	 */
	private var sortOrderOverride: String? = null
	private val peopleCallback = PersonSelectionList()
	private val reactionsCallback = ReactionsCallback()

	private fun resolveSortOrder(): String {
		// A "message" parent takes getCommentSortOrder; every other type takes getReplySortOrder.
		return when (parentType) {
			"message" -> activeAccountSettingsInteractor.getCommentSortOrder()
			else -> activeAccountSettingsInteractor.getReplySortOrder()
		}
	}

	/*
		[API REQUESTS & PARAMETERS]
	 */

	fun getCommentsParams(page: Int) = CommentParams(page, getSize2(), parentId, orderMode = getSortOrder(), parentType = parentType)

	fun getSortOrder() = sortOrderOverride ?: resolveSortOrder()

	override fun onInitialized() {
		attachInteractor(availablePeopleInteractor, peopleCallback)
		attachInteractor(reactionsInteractor, reactionsCallback)
	}

	override fun setEnabled3(enabled: Boolean) {
		super.setEnabled3(enabled)
		// Enabling or disabling the comments switches the people interactor the same way.
		availablePeopleInteractor.setEnabled(enabled)
	}

	// A screen that lets go of the comments hands null to both setters.
	override fun setReactions(dataSource: ReactionsDataSource?) {
		// This replaces the delegate held by the reactions callback.
		reactionsCallback.delegate = dataSource
	}

	override fun fetchPage(page: Int, dataParams: DataParams) {
		// Each page request is keyed by buildPageCallbackKey(page), so every page has its own key.
		requestPage(commentsRepo.getCommentDetails(getCommentsParams(page)), page, buildPageCallbackKey(page), dataParams)
	}

	override fun setPageSize(pageSize: Int) {
		this.pageSize = pageSize
	}

	override fun getSize2() = pageSize

	/**
	 * The people callback holds the filter view, and null is passed on as it is.
	 */
	override fun setFilter(filter: PersonSelectionView?) = peopleCallback.setHolder(filter)

	override fun setReactionsOwnerType(ownerType: String) {
		reactionsInteractor.setOwnerType(ownerType)
	}

	override fun setParentId(parentId: Long) {
		// The parent id, the people parent id and the reactions owner id are kept in step.
		this.parentId = parentId
		availablePeopleInteractor.setParentId(parentId)
		reactionsInteractor.setOwnerId(parentId)
	}

	override fun setOwner(parentType: String, peopleParentType: String) {
		this.parentType = parentType
		// The people interactor follows the people parent type.
		availablePeopleInteractor.setParentType(peopleParentType)
	}

	override fun onEntityUpdatedById(id: Long) {
		super.onEntityUpdatedById(id)
		// An update to one comment reloads just that comment, without forcing a refresh.
		loadComments(id, false)
	}

	override fun pause() {
		if (!Comment.isValidParent(parentId, parentType)) return
		super.pause()
		// The prefetch uses getComments with page 1 params, while fetchPage uses
		// getCommentDetails.
		executeRequestSimple(commentsRepo.getComments(getCommentsParams(1)), buildPrefetchCallbackKey())
		availablePeopleInteractor.prefetchPeople()
	}

	private fun loadComments(commentId: Long, refresh: Boolean) {
		val request = commentsRepo.getComment(parentType, commentId)
		// The single comment goes only to listeners that are
		// app.cache.holder.DataListener<Comment>, and the key is built from the comment id.
		requestSingleEntity(request, getListeners().filterIsInstance<app.cache.holder.DataListener<Comment>>(), buildEntityCallbackKey(commentId), refresh)
	}

	/*
		[POST LOAD ID]
	 */

	override fun getEntityClass() = Comment::class.java

	/**
	 * These flags ask the base class to refresh after handling and allow a forced cache refresh;
	 * isCacheOnly is false.
	 */
	override fun shouldRefreshAfterHandle(): Boolean = true

	fun isCacheOnly(): Boolean = false

	override fun canForceRefreshCache(): Boolean = true

	/*
		[CALLBACKS]
	 */

	override fun isEnabled() = reactionsInteractor.isEnabled()

	/**
	 * React and unreact pass straight through to the reactions interactor with the given id, owner
	 * type and reaction type.
	 */
	override fun react(id: Long, ownerType: String, reactionType: String) {
		reactionsInteractor.react(id, ownerType, reactionType)
	}

	override fun unreact(id: Long, ownerType: String, reactionType: String) {
		reactionsInteractor.unreact(id, ownerType, reactionType)
	}

	/*
		[REACTIONS]
	 */

	private inner class ReactionsCallback : ReactionsCache() {

		override fun onData(data: Reactions, params: DataParams) {
			super.onData(data, params)
			// After the cache handles the reactions, the comment they belong to is reloaded by
			// ownerId without a refresh.
			loadComments(data.ownerId, false)
		}

	}

}
