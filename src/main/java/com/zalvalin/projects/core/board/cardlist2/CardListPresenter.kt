/*
 * Drives a board column screen that lists cards. It loads the column and its paged cards through
 * two interactors, feeds the results into the column and card processors, and pushes state to the
 * attached view. Every card action first disables the tapped card. The action then moves the card
 * to the next column, opens a column picker under request code 4554, or calls moveBoardCard. Each
 * move builds a RevertableStateAction whose callbacks set the card's enabled flag through the
 * processor. setSelectedId and removeItem pass the project and column ids to both interactors, and
 * both ids stay -1 until then.
 */
package com.zalvalin.projects.core.board.cardlist2

import android.app.Activity
import android.content.Intent
import com.zalvalin.projects.business.entity.board.card.BoardCard
import com.zalvalin.projects.business.entity.board.card.BoardCardPage
import com.zalvalin.projects.business.entity.board.column.BoardColumn
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.board.card.analytics.TaskSectionContract
import com.zalvalin.projects.core.board.cardlist.CardListAdapter as BoardCardItemsProcessor
import com.zalvalin.projects.core.board.cardlist.CardListBuilder
import com.zalvalin.projects.core.board.cardlist.CardUiModel
import com.zalvalin.projects.core.board.tasks.TaskDetailsView
import com.zalvalin.projects.core.board.tasks.TaskItemContract
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnDataSourceFactory
import com.zalvalin.projects.core.boardcolumn.data.BoardColumnItem
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerResult
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.getParcelableResult
import app.board.card.BoardCardPresenter
import app.board.card.BoardCardPresenter.BoardCardListener
import app.board.column.BoardColumnPresenter
import app.board.column.BoardColumnPresenter.BoardColumnListener
import app.cache.draft.identity.RevertableStateAction
import app.interactor.params.DataParams
import entity.repository.Repository

internal class CardListPresenter(
    private val analytics: TaskSectionContract,
    private val columnProcessor: BoardColumnDataSourceFactory,
    private val cardListProcessor: CardListBuilder,
    private val columnInteractor: BoardColumnPresenter,
    private val cardListInteractor: BoardCardPresenter,
    private val hapticFeedbackManager: HapticFeedbackController
) : PaginatedPresenter<TaskDetailsView>(), TaskItemContract {

    private inner class CardModelCallback : Repository.LoadListener<BoardColumnItem> {
        /**
         * Passes each loaded column model straight to the view's details display.
         */
        override fun onLoaded(id: Long, model: BoardColumnItem) {
            requireView().showDetails(model)
        }

        /**
         * A failed column load only calls onProgressVisibilityChanged(true); nothing else is shown
         * to the view here.
         */
        override fun onError(id: Long, throwable: Throwable) {
            onProgressVisibilityChanged(true)
        }
    }

    /**
     * Binds column interactor results into columnProcessor and keeps the add-card control in step
     * with the loaded column.
     */
    private inner class ColumnListener : ScreenPresenter<TaskDetailsView>.ProcessorDataBinding<BoardColumn>(columnProcessor),
        BoardColumnListener {

        /**
         * Re-checks whether the move-to-next-column action is available when the position changes.
         */
        override fun setPosition(id: Long) {
            syncSelectionCount()
            itemsProcessor.count
        }

        override fun onData(data: BoardColumn, params: DataParams) {
            super.onData(data, params)
            showAddCardState(data)
        }
    }

    /**
     * Binds paged card results into cardListProcessor; ticks, timeouts and single-card updates
     * also re-enable the column interactor.
     */
    private inner class CardPageListener : PaginatedPresenter<TaskDetailsView>.ProcessedPageBinding<BoardCardPage, BoardCard>(cardListProcessor, true),
        BoardCardListener {

        private fun notifyColumnChanged() {
            columnInteractor.setEnabled(true)
        }

        override fun onTick(id: Long) {
            super.onTick(id)
            notifyColumnChanged()
        }

        override fun onTimeout(id: Long) {
            super.onTimeout(id)
            notifyColumnChanged()
        }

        /**
         * The processor is reset before super.onData so the incoming page replaces the earlier
         * rows instead of adding to them.
         */
        override fun onData(data: BoardCardPage, params: DataParams) {
            cardListProcessor.reset()
            syncSelectionCount()
            super.onData(data, params)
        }

        override fun onEntity(data: BoardCard, params: DataParams) {
            super.onEntity(data, params)
            notifyColumnChanged()
        }

    }

    /**
     * Receives the card rows built by cardListProcessor before they reach the base list binding.
     */
    private inner class CardListAdapter : PaginatedPresenter<TaskDetailsView>.ListBinding<CardUiModel>() {
        override fun onLoaded(id: Long, data: List<CardUiModel>) {
            // A column emptied by a move drops its rows; the empty state alone then shows.
            if (data.isEmpty()) setDataItems(emptyList())
            super.onLoaded(id, data)
        }
    }

    /**
     * Routes card action failures to haptic error feedback with error_board_card_action, resolving
     * the view each time it is read.
     */
    private inner class CardPagingListener :
        HapticErrorPresenter<Long, BoardCard>(hapticFeedbackManager, this@CardListPresenter, StringIds.error_board_card_action) {

        override val presenter: TaskDetailsView
            get() = requireView()
    }

    /**
     * Lazy, so the cast of cardListProcessor.primary happens on first use; it throws
     * ClassCastException if primary is of another type.
     */
    private val itemsProcessor: BoardCardItemsProcessor by lazy {
        cardListProcessor.primary as BoardCardItemsProcessor
    }

    private val pagingListener = CardPagingListener()

    var projectId: Long = -1
        private set

    /**
     * Current column id; picker results for any other column are ignored.
     */
    private var itemId: Long = -1

    override fun getItemId(): Long = itemId

    /**
     * Both lambdas set the card's enabled flag and return the column id the tracker was built
     * with. The second skips cards no longer in the list, while selectCard requires the card to be
     * present.
     */
    private fun createSelectionTracker(columnId: Long): RevertableStateAction<Long, Long> {
        return RevertableStateAction(
            { cardId, enabled -> selectCard(cardId, enabled, columnId) },
            { cardId, enabled -> applyCardStateById(cardId, enabled, columnId) }
        )
    }

    /**
     * Only OK and CANCELED results reach handleActivityResult; any other code is dropped.
     */
    private fun isResultOk(resultCode: Int): Boolean {
        return resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED
    }

    private fun handleActivityResult(resultCode: Int, result: Intent) {
        val pickerResult = getParcelableResult<BoardColumnPickerResult>(result)
        // Results from a picker opened for a different column are dropped, and the card is left as
        // it is.
        if (pickerResult.columnId != itemId)
            return

        // OK moves the card to the chosen column; CANCELED re-enables it, undoing the disable done
        // in setItemAt.
        when (resultCode) {
            Activity.RESULT_OK -> onMoveConfirmed(getParcelableResult(result))
            Activity.RESULT_CANCELED -> onMoveCancelled(getParcelableResult(result))
        }
    }

    override fun onInitViews() {
        cardListInteractor.setCards(pagingListener)
    }

    /**
     * Both processors are refreshed once the view is gone.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        columnProcessor.refresh()
        cardListProcessor.refresh()
    }

    override fun shouldRefreshOnResume(): Boolean {
        return true
    }

    /**
     * Releases the model before flipping isEnabled.
     */
    private fun applyCardState(card: CardUiModel, enabled: Boolean) {
        card.release()
        card.isEnabled = enabled
        cardListProcessor.count
    }

    /**
     * A fresh tracker is built for each move and carries the target column id; vibration starts as
     * the request is sent.
     */
    private fun executeCardMove(cardId: Long, columnId: Long) {
        val selectionTracker = createSelectionTracker(columnId)
        cardListInteractor.moveBoardCardToColumn(cardId, columnId, null, selectionTracker)
        pagingListener.vibrateStart()
    }

    private fun moveToSelectedColumn(cardId: Long) {
        // nextColumnId comes from the column interactor; syncSelectionCount keeps this action
        // disabled while that id is 0.
        executeCardMove(cardId, columnInteractor.nextColumnId)
        analytics.onLoadEnd()
    }

    private fun showAddCardState(column: BoardColumn) {
        requireView().setEditable(column.canAddCard())
    }

    /**
     * Precondition: the picker result holds at least one selected id, because first() throws on an
     * empty list.
     */
    private fun onMoveConfirmed(result: BoardColumnPickerResult) {
        executeCardMove(result.cardId, result.selectedIds.first())
        analytics.refresh()
    }

    private fun onMoveCancelled(response: BoardColumnPickerResult) {
        selectCard(response.cardId, true, itemId)
    }

    /**
     * Calls moveBoardCard within the current column; the tracker is built with column id 0, so its
     * callbacks return 0.
     */
    private fun duplicateCard(cardId: Long) {
        cardListInteractor.moveBoardCard(cardId, itemId, createSelectionTracker(0))
        analytics.onLoadStart()
        pagingListener.vibrateStart()
    }

    private fun applyCardStateById(cardId: Long, enabled: Boolean, columnId: Long): Long {
        val card: CardUiModel? = cardListProcessor.findById(cardId) as CardUiModel?
        if (card != null)
            applyCardState(card, enabled)
        return columnId
    }

    /**
     * Precondition: the card is in cardListProcessor, because the non-null cast throws otherwise.
     */
    fun selectCard(cardId: Long, enabled: Boolean, columnId: Long): Long {
        applyCardState(cardListProcessor.findById(cardId) as CardUiModel, enabled)
        return columnId
    }


    /**
     * For example, a nextColumnId of 0 disables move-to-next, while 12 enables it.
     */
    private fun syncSelectionCount() {
        val columnId: Long = columnInteractor.nextColumnId
        val controller = itemsProcessor
        controller.setMoveToNextActionEnabled(columnId != 0L)
    }

    private fun startCardPicker(cardId: Long) {
        // 4554 is the request code of the column picker
        requireView().updateDates(4554, projectId, itemId, cardId, false)
    }

    /**
     * Cards are registered as a paginated source, and the column as a plain binding.
     */
    override fun onInitComponents() {
        registerPaginatedInteractor(cardListInteractor, CardPageListener())
        bindInteractor(columnInteractor, ColumnListener())
    }

    /**
     * Clears the listener set in onInitViews.
     */
    override fun onReleaseResources() {
        cardListInteractor.setCards(null)
    }

    override fun onPause() {
        super.onPause()
        requireView().showLoading()
    }

    /**
     * Only request 4554, the code startCardPicker uses, is handled, and only when it comes with
     * non-null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (isResultOk(resultCode) && result != null) {
        if (requestCode == 4554)
            handleActivityResult(resultCode, result)
        }
    }

    /**
     * Registers load listeners on both processors and sets the analytics screen name from the view
     * label.
     */
    override fun attachView(view: TaskDetailsView) {
        super.attachView(view)
        analytics.setScreenName(view.label)
        columnProcessor.addLoadListener(CardModelCallback())
        cardListProcessor.addLoadListener(CardListAdapter())
        // The column's first page of cards is requested once the view is attached, as the other list screens do.
        setEnabled(false)
    }

    /**
     * Stores the project id and forwards it to both interactors.
     */
    override fun setSelectedId(projectId: Long) {
        this.projectId = projectId
        columnInteractor.setProjectId(projectId)
        cardListInteractor.setProjectId(projectId)
    }


    /**
     * Does nothing when there is no default column; otherwise it opens the task creator with that
     * column's default task list.
     */
    override fun clearSelection() {
        columnProcessor.getDefaultColumn()?.let { column ->
            val arguments = TaskCreatorArguments(projectId, column.defaultTaskListId, itemId)
            requireView().showSummary(arguments)
        }
    }

    /**
     * Sets the current column id and forwards it to both interactors.
     */
    override fun removeItem(id: Long) {
            itemId = id
            columnInteractor.setBoardColumnId(id)
            cardListInteractor.setBoardColumnId(id)

    }

    /**
     * Cards without a task are ignored.
     */
    override fun addItem(card: CardUiModel) {
        if (!card.hasTask)
            return
        requireView().onTaskSelected(card.taskId, projectId)
    }

    override fun setItemAt(actionId: Int, card: CardUiModel) {
        // The card is disabled before any action runs, so an unknown action id throws with the
        // card already disabled. On the picker path, a cancelled result re-enables the card
        // through onMoveCancelled.
        selectCard(card.id, false, itemId)
        when(actionId){
            ResourceIdConstants.action_move_to_next_column-> moveToSelectedColumn(card.id)
            ResourceIdConstants.action_move_to_column-> startCardPicker(card.id)
            ResourceIdConstants.action_duplicate_card-> duplicateCard(card.id)
            else -> { throw IllegalArgumentException("Unknown actionId = $actionId") }
        }
    }

    /**
     * Clears the card data only; column data is kept.
     */
    override fun resetData() {
        cardListProcessor.reset()
    }

}
