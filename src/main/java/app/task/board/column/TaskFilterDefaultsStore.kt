/*
 * Keeps the task list's default sort order and default filter text in defaultsRepo, keyed by the
 * user id most recently passed to selectItem. The sort order is keyed only by whether that id
 * passes activeAccountInteractor.isParticipant. The filter is keyed by the id itself, or by -1
 * when the id does not pass.
 */
package app.task.board.column

import app.account.presenter.UserSession
import app.base.callbacks.UnitCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.tasks.contract.TaskListContract.SortOrder
import task.option.TaskNoteStore

class TaskFilterDefaultsStore(
	private val activeAccountInteractor: UserSession,
	private val defaultsRepo: TaskNoteStore,
	eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, UnitCallback>(eventManager), ColumnView {
	/**
	 * Stays -1 until selectItem is called, so earlier reads and writes use the non-participant
	 * keys.
	 */
	var userId: Long = -1
		private set

	private val hasActiveAccount: Boolean
		get() = activeAccountInteractor.isParticipant(userId)

	/**
	 * For example, userId 42 that passes isParticipant keys the filter under 42, and a failing 42
	 * keys it under -1, the same slot as an unset id.
	 */
	private val currentUserIdOrNone: Long
		get() = if (hasActiveAccount) userId else -1

	override fun getSelectedColumn(): SortOrder? =
		defaultsRepo.getDefaultSortOption(hasActiveAccount)?.let { SortOrder.valueOf(it) }

	override fun getName(): String = defaultsRepo.getDefaultFilter(currentUserIdOrNone)

	override fun selectItem(userId: Long) {
		this.userId = userId
	}

	override fun setCallback(taskSortOrder: SortOrder?) {
		// A null order throws IllegalStateException before anything is written, so a null can
		// never be saved as the default.
		val taskSortOption = checkNotNull(taskSortOrder?.name) { "It's not possible to set null to `taskSortOption`" }
		defaultsRepo.setDefaultSortOption(hasActiveAccount, taskSortOption)
	}

	override fun setLabel(value: String) {
		defaultsRepo.setDefaultFilter(currentUserIdOrNone, value)
	}
}
