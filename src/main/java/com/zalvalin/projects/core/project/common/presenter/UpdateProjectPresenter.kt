package com.zalvalin.projects.core.project.common.presenter

import app.lifecycle3.SavedStateLifecycle
import com.zalvalin.projects.core.compose.ReplyCallback
import com.zalvalin.projects.core.project.common.view.update.PresenterHost

/**
 * Presenter of a project update sheet: it takes the typed name and description, and its reload
 * sends them.
 */
interface UpdateProjectPresenter : ReplyCallback, SavedStateLifecycle<PresenterHost> {
    fun onNameChanged(name: String)

    fun onDescriptionChanged(description: String)
}
