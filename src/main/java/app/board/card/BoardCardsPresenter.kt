/*
 * Loads the cards of one board column for one project in a single page of up to 200, and keeps
 * assignee lookups and card moves in step with it. Both setProjectId and setBoardColumnId must be
 * called before a fetch, because their getters go through requireId. The distinct assignee ids of
 * loaded cards go to the people interactor, and card moves are forwarded to the move contract.
 * Dispatcher events either re-enable loading when this project's board is refreshed or reload one
 * card updated in this column.
 */
package app.board.card

import android.os.Parcelable
import app.board.card.action.BoardCardMoveContract
import app.board.card.action.BoardCardMover
import app.board.card2.BoardCardParams
import app.board.card2.BoardCardRequests
import app.broadcast.BroadcastDispatcher
import app.cache.draft.identity.RevertableStateAction
import app.cache.draft.listener.DraftItemListener
import app.cache.draft.listener.ForwardingUpdateListener
import app.core.paging.Page
import app.entity2.requireId
import app.events.AppEventType
import app.interactor.params.DataParams
import app.pagination.PaginatedInteractor
import app.people.PeopleListView
import app.people.selection.PersonSelectionList
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.board.card.BoardCard
import app.board.card.BoardCardPresenter.BoardCardListener
import board.card.event.BoardCardUpdatedEvent
import board.event.BoardUpdatedEvent
import com.zalvalin.projects.business.entity.board.card.BoardCardPage

class BoardCardsPresenter(
    private val boardCardsRepo: BoardCardRequests,
    private val updateInteractor: BoardCardMoveContract,
    private val assigneesInteractor: PeopleListView,
    eventManager: BroadcastDispatcher<AppEventType>,
) : PaginatedInteractor<BoardCardPage, BoardCard, BoardCardListener>(eventManager), BoardCardPresenter,
    BoardCardMover {

    /**
     * Holds no delegate until setCards runs; it is attached to updateInteractor in onInitialized.
     */
    private val cardCache = ForwardingUpdateListener<Long, BoardCard>()
    private val assigneeCache = PersonSelectionList()

    /**
     * The HashSet drops ids shared by several cards: cards with [3, 5] and [5, 7] give 3, 5 and 7
     * once each, in HashSet order rather than card order, and the filter keeps only ids isValidId
     * accepts.
     */
    private fun collectAssigneeIds(cards: List<BoardCard>): List<Long> =
        cards
            .fold(HashSet<Long>(), { result, card ->
                result.addAll(card.task.assigneesIds)
                result
            })
            .filter { BusinessIdEntity.isValidId(it) }

    private fun buildParams(page: Int) = BoardCardParams(
        page,
        getSize2(),
        projectId,
        boardColumnId
    )

    private fun updateAssignees(items: List<BoardCard>, params: DataParams) {
        collectAssigneeIds(items)
            .run { applyAssignees(this, params.forceRefresh) }
    }

    private fun applyAssignees(ids: List<Long>, enabled: Boolean) {
        assigneesInteractor.apply {
            selectedIds = ids
            setEnabled3(enabled)
        }
    }

    private fun reloadCard(cardId: Long) {
        // Fetches one card under an entity key built from its id and delivers it to the current
        // listeners.
        requestSingleEntity(
            boardCardsRepo.getBoardCard(cardId),
            getListeners(),
            buildEntityCallbackKey(cardId),
            false
        )
    }

    private fun onCardUpdated(evt: BoardCardUpdatedEvent) {
        // A card updated in another column is reported to listeners through onTimeout with its id
        // rather than reloaded here.
        if (evt.columnId == boardColumnId) {
            reloadCard(evt.entityId)
        } else {
            notifyListeners {
                it.onTimeout(evt.entityId)
            }
        }
    }

    private fun onBoardRefresh(evt: BoardUpdatedEvent) {
        // Refresh events for other projects are ignored.
        if (evt.projectId == projectId) {
            setEnabled(true)
        }
    }

    override fun dispatchEvent(event: AppEventType, parcelable: Parcelable?) {
        super.dispatchEvent(event, parcelable)

        if (event == AppEventType.BoardRefreshRequested) {
            // Each event type is expected to carry the matching parcelable; a null or other type
            // makes the cast throw.
            onBoardRefresh(parcelable as BoardUpdatedEvent)
        }

        if (event == AppEventType.BoardCardUpdated) {
            onCardUpdated(parcelable as BoardCardUpdatedEvent)
        }
    }

    override fun setCards(cards: DraftItemListener<Long, BoardCard>) {
        cardCache.delegate = cards
    }

    private val pageSize = 200

    private var rawProjectId = -1L

    val projectId: Long
        get() = rawProjectId.requireId("Must set `projectId`")

    override fun onInitialized() {
        super.onInitialized()

        // Each interactor is paired with its own listener: moves with cardCache, assignees with
        // assigneeCache.
        attachInteractor(updateInteractor, cardCache)
        attachInteractor(assigneesInteractor, assigneeCache)
    }

    override fun setProjectId(projectId: Long) {
        this.rawProjectId = projectId
    }

    /**
     * Lists the two event types that dispatchEvent handles beyond those of the base class.
     */
    override fun getExtraEventTypes() = listOf<AppEventType>(
        AppEventType.BoardRefreshRequested,
        AppEventType.BoardCardUpdated
    )

    // region paging

    override fun fetchPage(page: Int, dataParams: DataParams) {
        // Only page 1 is requested, so a column is loaded in one page of at most 200 cards and
        // later pages are ignored.
        if (page > 1) return

        val callbackKey = buildPageCallbackKey(page)
        val params = buildParams(page)

        val request = boardCardsRepo.getBoardCardPage(params)
        requestPage(request, page, callbackKey, dataParams)
    }

    override fun onItemsLoaded(items: List<BoardCard>, params: DataParams) {
        updateAssignees(items, params)
    }

    override fun getSize2(): Int = pageSize

    override fun pause() {
        super.pause()

        // Re-enables this presenter right after the base class pauses it.
        setEnabled3(true)
    }

    /**
     * All three refresh hooks return false; in this class onBoardRefresh is the path that
     * re-enables loading.
     */
    override fun shouldRefreshAfterHandle() = false

    override fun shouldRefreshOnAttach() = false

    override fun shouldRefreshOnVisible() = false

    // endregions
    private var rawBoardColumnId = -1L

    val boardColumnId: Long
        get() = rawBoardColumnId.requireId("Must set `boardColumnId`")

    override fun setBoardColumnId(boardColumnId: Long) {
        this.rawBoardColumnId = boardColumnId
    }

    // Data
    private val primaryPolicy: DataStrategy = DataStrategy.CACHE_FIRST_STRATEGY

    /**
     * Normal loads read cache first, while refreshes use NO_CACHE from refreshRequestType.
     */
    override fun getPrimaryPolicy(): DataStrategy = primaryPolicy

    override fun getEntityClass(): Class<BoardCard> = BoardCard::class.java

    override fun refreshRequestType() = DataStrategy.NO_CACHE

    override fun moveBoardCard(
        id: Long,
        columnId: Long,
        changeStateAction: RevertableStateAction<Long, Long>
    ) {
        // Forwarded unchanged to updateInteractor, together with the revertable state action.
        updateInteractor.moveBoardCard(id, columnId, changeStateAction)
    }

    override fun moveBoardCardToColumn(
        cardId: Long,
        columnId: Long,
        boardColumn2Id: Long?,
        changeStateAction: RevertableStateAction<Long, Long>
    ) {
        updateInteractor.moveBoardCardToColumn(cardId, columnId, boardColumn2Id, changeStateAction)
    }

}
