/*
 * Drives the create-project screen by binding DraftProjectRepository to DraftSendPresenter's draft
 * and send machinery. Text typed into the form is passed to the repository as title and message.
 * Draft changes flow back to the screen's name and description fields. Once a send reports a new
 * id, the attached screen gets an OK result carrying a ProjectCreatorResult. The callback and the
 * field handlers all call requireView(), so they assume a view is attached when they run.
 */
package com.zalvalin.projects.core.project.create.presenter

import android.app.Activity
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.draft.DraftProject
import app.cache.draft.listener.DraftListener
import app.draft.DraftProjectRepository
import app.common.text.ext.nullIfBlank
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.draft.send.DraftSendPresenter
import com.zalvalin.projects.core.draft2.DraftCallback
import com.zalvalin.projects.core.draftproject.DraftProjectFormView
import com.zalvalin.projects.core.draftproject.DraftProjectScreen
import com.zalvalin.projects.core.drafts.analytics.DraftActions
import com.zalvalin.projects.core.project.createresult.ProjectCreatorResult
import com.zalvalin.projects.core.util.HapticFeedbackController

class CreateProjectPresenter(
    private val createProjectInteractor: DraftProjectRepository,
    restoreDraftStatePresenter: DraftCallback,
    hapticFeedbackManager: HapticFeedbackController,
    analytics: DraftActions
) : DraftSendPresenter<DraftProjectScreen, Long, DraftProject, Project, DraftListener<DraftProject, Long, Project>>(
    restoreDraftStatePresenter,
    createProjectInteractor,
    hapticFeedbackManager,
    analytics
), DraftProjectFormView {

    /**
     * Send callback for this presenter, built with StringIds.createProjectMessage; each of its
     * members looks up the attached view on use instead of keeping one.
     */
    private inner class ProjectCreateCallback : DraftSenderCallback(StringIds.createProjectMessage) {

        override val presenter
            get() = requireView()

        /**
         * The Long sent back by the repository is taken as the new project's id.
         */
        override fun onResultReceived(result: Long) {
            createProject(result)
        }

        /**
         * For example, an id of 42 reaches the screen as updateResult(Activity.RESULT_OK,
         * ProjectCreatorResult(42)).
         */
        fun createProject(projectId: Long) {
            requireView().updateResult(Activity.RESULT_OK, ProjectCreatorResult(projectId))
        }
    }

    override fun onInitComponents() {
        // Runs the repository through the base class's bind step, so send results reach
        // ProjectCreateCallback.
        bindInteractor(createProjectInteractor, ProjectCreateCallback())
    }

    override fun attachView(view: DraftProjectScreen) {
        // The base attach runs first; the repository is then set to disabled whenever a view
        // attaches.
        super.attachView(view)
        createProjectInteractor.setEnabled(false)
    }

    /**
     * Copies a changed draft's name and description back onto the screen.
     */
    override fun onDraftChanged(draft: DraftProject) {
        with(requireView()) {
            showTitleError(draft.name)
            showDescriptionError(draft.description)
        }
    }

    /**
     * The same constant is returned whatever draft is passed.
     */
    override fun getDraftText(draftEntity: DraftEntity): String {
        return "project"
    }

    /**
     * The name is not shown as an error but sent as the title, through nullIfBlank.
     */
    override fun showNameError(name: CharSequence) {
        createProjectInteractor.onTitleChanged(name.nullIfBlank())
    }

    /**
     * The description goes to the repository as its message, also through nullIfBlank.
     */
    override fun showDescriptionError(description: CharSequence) {
        createProjectInteractor.onMessageChanged(description.nullIfBlank())
    }
}
