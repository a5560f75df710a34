/*
 * Tracks the selected project id for a screen presenter, keeps it across saved state and passes it
 * to the project interactor. Incoming ids go through defaultsInteractor.mapId before they are
 * stored. The project interactor is told the id on every set, and the Project it loads comes back
 * through ProjectLoadCallback, which passes the name to the listener and the view. Picker results
 * arrive in onActivityResult and flow through onProjectSelected into setProjectId. Subclasses
 * react through onProjectChanged, refreshIfValid and withListener.
 */
package com.zalvalin.projects.core.picker.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.callbacks.VoidCallback
import app.core.mapping.IdMapper
import project.details.ProjectFeatureListener
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView
import com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter
import com.zalvalin.projects.core.util.getPickerResult

abstract class BaseProjectPresenter<I : IdMapper, V : ProjectMetricsView, L : ProjectDetailPresenterContract.ProjectNameListener>(
    private val projectInteractor: ProjectFeatureListener,
    private val defaultsInteractor: I
) : ScreenPresenter<V>(),
    ProjectDetailPresenterContract<I, V, L> {

    /**
     * Held until onDestroy clears it; withListener and ProjectLoadCallback skip notification while
     * it is null.
     */
    private var listener: L? = null
    private var requestCode: Int = REQUEST_CODE_DIALOG
    /**
     * -1 until an id is set or restored; isValidProject checks this value with Project.isValidId.
     */
    private var projectId = -1L

    companion object {
        private const val DIALOG_TAG = "SelectedProject"
        private const val KEY_STATE_PROJECT_ID = "key_state_project_id"
        private const val REQUEST_CODE_DIALOG = 67890
    }

    override fun setProjectId(newId: Long) {
        // Only the mapped value is compared and stored. Example: from -1, setProjectId(5) with
        // mapId giving 5 stores 5, calls onProjectChanged, then notifies the interactor with 5; a
        // second setProjectId(5) skips onProjectChanged but still notifies the interactor.
        val projectId = defaultsInteractor.mapId(newId)

        if (getProjectId() != projectId) {
            this.projectId = projectId
            onProjectChanged()
        }

        projectInteractor.onProjectChanged(this.projectId)
    }

    protected open fun onProjectChanged() = Unit

    override fun onInitComponents() {
        // Results from projectInteractor arrive in ProjectLoadCallback.onData; the defaults
        // interactor's results are dropped by VoidCallback.
        bindInteractor(defaultsInteractor, VoidCallback.INSTANCE)
        bindInteractor(projectInteractor, ProjectLoadCallback())
    }

    final override fun setListener(listener: L) {
        this.listener = listener
    }

    protected fun withListener(block: (L) -> Unit) {
        listener?.let(block)
    }

    override fun getProjectId(): Long = projectId

    fun getRequestCode(): Int = requestCode

    private val isValidProject get() = Project.isValidId(getProjectId())

    protected open fun refreshIfValid() {
        if (isValidProject) {
            projectInteractor.setEnabled(false)
        }
    }

    /**
     * Reloads even when the id is unchanged, unlike refreshIfValid, which skips ids that
     * Project.isValidId rejects.
     */
    protected open fun onProjectSelected(projectId: Long) {
        setProjectId(projectId)
        projectInteractor.setEnabled(false)
    }

    override fun onRefresh() {
        requireView().onItemChanged(requestCode, getProjectId())
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        // The id is restored after super, and refreshIfValid then works with that restored id.
        restoreProjectId(bundle)
        refreshIfValid()
    }

    protected fun restoreProjectId(bundle: Bundle?) {
        // A null bundle leaves the current id untouched; if the key is absent, Bundle.getLong
        // yields 0, and that 0 still passes through setProjectId.
        bundle?.let { setProjectId(it.getLong(KEY_STATE_PROJECT_ID)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The saved id has already been mapped, and restoreProjectId maps it again on the way
        // back.
        outState.putLong(KEY_STATE_PROJECT_ID, getProjectId())
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(bundle: Bundle?) {
        // The dialog tag reaches onValue before super.onCreate runs; subclasses change it by
        // overriding getDialogTag.
        onValue(getDialogTag())
        super.onCreate(bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result is ignored unless it carries data, reports RESULT_OK and matches requestCode,
        // which starts at REQUEST_CODE_DIALOG; the id taken from the PickerResult then goes
        // through onProjectSelected.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                val pickerResult: PickerResult = data.getPickerResult()
                val projectId = ProjectPickerPresenter.extractId(pickerResult)
                onProjectSelected(projectId)
            }
        }
    }

    open fun getDialogTag(): String = DIALOG_TAG

    override fun onDestroy() {
        // From here on, ProjectLoadCallback and withListener skip the listener.
        this.listener = null
        super.onDestroy()
    }

    /**
     * Being inner, it reads the outer listener and view. The listener gets the id and name before
     * the view shows the name as a message.
     */
    private inner class ProjectLoadCallback : ScreenPresenter<V>.ProcessorBinding(),
        DataCallback<Project> {
        override fun onData(data: Project, params: DataParams) {
            listener?.onNameChanged(data.id, data.name)
            requireView().showMessage(data.name)
        }
    }
}
