/*
 * Base presenter for a text input backed by a saved draft. onCreate sets the entity id and an
 * initial draft. The bound interactor then delivers any stored draft through DraftLoadCallback,
 * which puts its text into the view and may offer a restore dialog. setSendButtonText keeps the
 * draft's text current, and the draft is saved when state is saved or the view is destroyed, but
 * only if its text differs from textArg.
 */
package com.zalvalin.projects.core.drafts.editor

import android.os.Bundle
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.core.draft.list.DraftListEditor
import app.common.text.ext.nullIfBlank
import com.annimon.stream.Optional
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.editor2.InputTextView
import com.zalvalin.projects.core.util.HapticFeedbackController
abstract class DraftEditorPresenter<Draft : DraftEntity> constructor(
        hapticFeedbackManager: HapticFeedbackController,
        private val restoreDraftStatePresenter: DraftCallback,
        private val draftInteractor: DraftListEditor<Draft>
) : InputBasePresenter(hapticFeedbackManager) {

    /**
     * Set only by onCreate or onDraftLoaded; saveDraftIfChanged or setSendButtonText before
     * either throws UninitializedPropertyAccessException.
     */
    private lateinit var draftEntity: Draft

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The draft is saved on state save and again on view destroy, and saveDraftIfChanged skips
        // the write when the text is unchanged.
        saveDraftIfChanged()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        saveDraftIfChanged()
    }

    override fun onInitComponents() {
        // Binding the interactor with DraftLoadCallback is what routes loaded drafts to
        // onDraftLoaded and load errors to onDraftLoadedExtra.
        bindInteractor(draftInteractor, DraftLoadCallback())
    }

    override fun attachView(view: InputTextView) {
        draftInteractor.setEnabled(false)
        super.attachView(view)
    }

    fun onRestoreConfirmed() {
        restoreText()
        restoreViewState()
    }

    protected open fun onDraftLoaded(draftEntity: Draft) {
        this.draftEntity = draftEntity
        // A null or blank draft text is ignored, so the view keeps its current text and no restore
        // dialog appears.
        extractText(draftEntity)
                ?.nullIfBlank()
                ?.let { updateTextIfChanged(it) }
    }

    protected open fun onDraftLoadedExtra(isError: Boolean, params: DataParams) {}

    fun saveDraftIfChanged() {
        // The draft is written only when its text differs from textArg, which avoids a save when
        // nothing was typed.
        if (extractText(draftEntity) != textArg) {
            draftInteractor.saveDraft(draftEntity)
        }
    }

    override fun setSendButtonText(text: CharSequence) {
        super.setSendButtonText(text)
        // The new text is copied into draftEntity through withText, so the next save stores what
        // was last entered.
        draftEntity = withText(draftEntity, text)
    }

    protected abstract fun getInitialDraft(): Draft

    protected abstract fun restoreViewState()

    protected abstract fun extractText(draft: Draft): CharSequence?

    protected abstract fun withText(draft: Draft, text: CharSequence): Draft

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The entity id is set before the initial draft is built, and draftEntity must exist
        // before any save runs.
        draftInteractor.setEntityId(entityIdArg)
        draftEntity = getInitialDraft()
    }

    private fun updateTextIfChanged(sequence: CharSequence) {
        // The view is updated and the dialog offered only when the loaded text differs from
        // textArg.
        if (textArg != sequence) {
            requireView().setText(sequence)
            showRestoreDialogIfNeeded()
        }
    }

    // Offers the user an action to undo the restored draft text
    private fun showRestoreDialogIfNeeded() {
        // The confirmation appears only when restoreDraftStatePresenter reports changes.
        // Confirming restores both the text and the view state.
        if (restoreDraftStatePresenter.hasChanges()) {
            requireView().showConfirm(R.string.draft_restored_message, R.string.draft_restored_action) {
                onRestoreConfirmed()
            }
        }
    }

    override fun getLabel() {
        super.getLabel()
        // In addition to the base behaviour, this binds the restore presenter that
        // showRestoreDialogIfNeeded later checks.
        bindPresenter(restoreDraftStatePresenter)
    }

    private inner class DraftLoadCallback : DataCallback<Optional<Draft>> {
        override fun onData(data: Optional<Draft>, params: DataParams) {
            // An empty Optional does nothing, so the initial draft from onCreate remains in use.
            data.ifPresent { onDraftLoaded(it) }
        }

        override fun showErrorWithParams(isError: Boolean, params: DataParams) {
            // Load errors are forwarded to onDraftLoadedExtra, which does nothing unless a
            // subclass overrides it.
            onDraftLoadedExtra(isError, params)
        }
    }
}
