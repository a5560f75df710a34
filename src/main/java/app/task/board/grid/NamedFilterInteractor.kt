/*
 * Defines the named-filter contract and FilterChangeListener. The listener is a DataCallback that,
 * for each filter string delivered, first saves it through ColumnView.setLabel and then runs the
 * supplied callback.
 */
package app.task.board.grid

import app.data.loader.ListController
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import app.task.board.column.ColumnView
import task.DefaultableParams

interface NamedFilterInteractor : ListController<String, DataCallback<String>>, GridLabel {
	fun isCompletedFilter(): Boolean
	fun setCompletedVisible(visible: Boolean)
	fun <T : DefaultableParams> castParams(taskParams: DefaultableParams): T

	class FilterChangeListener(
		private val defaultsInteractor: ColumnView,
		private val onTaskFilterChanged: () -> Unit
	) : DataCallback<String> {
		/**
		 * Runs on every delivered value and does not compare it with the previous one.
		 */
		override fun onData(data: String, params: DataParams) {
			defaultsInteractor.setLabel(data)
			onTaskFilterChanged()
		}

		/**
		 * Errors are ignored, so a failed load leaves the stored label untouched.
		 */
		override fun showErrorWithParams(showError: Boolean, params: DataParams) {}
	}
}
