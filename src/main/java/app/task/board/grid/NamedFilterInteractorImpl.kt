/*
 * Holds the current filter string in an observable property whose starting value is
 * ColumnView.name. setText writes to that property. Each real change triggers refresh, records the
 * property name in getKnownKeys and pushes the new value with default DataParams to every
 * listener, such as FilterChangeListener.
 */
package app.task.board.grid

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.task.board.column.ColumnView
import kotlin.properties.Delegates
import task.DefaultableParams

/**
 * Used for keeping track of tasks filters (completed, all, etc)
 */
class NamedFilterInteractorImpl(
	defaultsInteractor: ColumnView,
	eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<String, DataCallback<String>>(eventManager), NamedFilterInteractor {

	/**
	 * The cast is unchecked because of erasure, so a mismatched T fails with ClassCastException
	 * where the caller uses the result, not here.
	 */
	override fun <T : DefaultableParams> castParams(taskParams: DefaultableParams): T {
		return taskParams.withDefaults() as T
	}

	/**
	 * Exact, case-sensitive match: "Completed" gives false.
	 */
	override fun isCompletedFilter(): Boolean = taskFilter == "completed"
	/**
	 * Assigning the current value again does nothing. Setting "all" twice in a row refreshes and
	 * notifies only once.
	 */
	var taskFilter: String by Delegates.observable(defaultsInteractor.name) { property, oldValue, newValue ->
		if (oldValue != newValue) {
			refresh()
			getKnownKeys().add(property.name)
			notifyListeners { it.onData(newValue, DataParams.defaultParams()) }
		}
	}

	override fun getText(): String = taskFilter

	override fun setText(text: String) {
		taskFilter = text
	}

	override fun setCompletedVisible(completedVisible: Boolean) {
	}
}
