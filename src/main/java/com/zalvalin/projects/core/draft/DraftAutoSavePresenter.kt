/*
 * Merges text received from a deep-link handler into one chosen text item of the view, and
 * schedules a delayed refresh of that view. A caller first picks the item by passing its id to
 * showError, then calls showImage to hand a URI to the handler. The handler's data arrives in
 * DraftCallback, which appends it to the item's current text, while its failures show error
 * messages. onCancel and onSave post the refresh after AUTO_SAVE_DELAY on the main handler, and
 * clearImage and view destruction cancel it.
 */
package com.zalvalin.projects.core.draft

import android.net.Uri
import app.interactor.params.DataParams
import app.deeplink.DeepLinkHandler
import app.concurrent.MainHandler
import app.presenter.BasePresenter
import view.callback.DialogController
import com.zalvalin.projects.business.entity.task.creator.DraftTask
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.imagepicker.TextDisplay

class DraftAutoSavePresenter(
	private val mainThreadHandler: MainHandler,
	private val interactor: DeepLinkHandler
) : BasePresenter<TextDisplay>(), ImagePickerPresenter {

	/**
	 * Zero means no target has been chosen, and showImage throws until showError has set a nonzero
	 * id.
	 */
	var targetTextId = 0
		private set

	/**
	 * A single instance is kept so that removeCallbacks can match the very runnable that
	 * scheduleAutoSave posted.
	 */
	private val autoSaveRunnable = Runnable { requireView().refresh() }

	companion object {

		private const val AUTO_SAVE_DELAY = 8000L
	}

	// Merges the received data into the text identified by targetTextId.
	private fun onDraftText(data: String) {
		val text = requireView().getItemText(targetTextId)
		val draft = DraftTask.joinDescriptions(text, data)
		requireView().setItemText(targetTextId, draft)
	}

	override fun showError(textId: Int) {
		targetTextId = textId
	}

	override fun onStart() {
		super.onStart()
		requireView().setBusy(interactor.isEnabled)
	}

	override fun showImage(fileUri: Uri) {
		when (targetTextId) {
			0 -> throw IllegalStateException("Must specify a target text id!")
			else -> {
				interactor.handleUri(fileUri)
				setEnabled(false)
			}
		}
	}

	override fun clearImage() {
		cancelAutoSave()
	}

	override fun onCancel() {
		scheduleAutoSave()
	}

	private fun scheduleAutoSave() {
		mainThreadHandler.postDelayed(autoSaveRunnable, AUTO_SAVE_DELAY)
	}

	private fun cancelAutoSave() {
		mainThreadHandler.removeCallbacks(autoSaveRunnable)
	}

	override fun onViewDestroyed() {
		// Cancelling happens before super so that a pending refresh does not run once the view is
		// gone.
		cancelAutoSave()
		super.onViewDestroyed()
	}

	override fun onInitComponents() {
		bindInteractor(interactor, DraftCallback())
	}

	override fun onSave() {
		// Cancelling first drops any refresh that is already posted, so the delay restarts from
		// this save.
		cancelAutoSave()
		scheduleAutoSave()
		requireView().dismissView()
	}

	private inner class DraftCallback : DeepLinkHandler.DeepLinkHandlerListener {

		override fun onData(data: String, params: DataParams) = onDraftText(data)

		override fun showErrorWithParams(isInternetError: Boolean, params: DataParams) = requireView().setCategory(DialogController.ErrorCategory.CONTENT, StringIds.requestFailedMessage)

		override fun onResolved() = requireView().setCategory(DialogController.ErrorCategory.CONTENT, StringIds.requestUnavailableMessage)
	}
}
