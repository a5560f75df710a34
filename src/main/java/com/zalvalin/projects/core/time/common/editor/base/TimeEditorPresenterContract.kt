/*
 * Extends the project detail presenter contract for a time editor view, adding a settable entity
 * id, a task picker action, and callbacks that also receive entity id changes.
 */
package com.zalvalin.projects.core.time.common.editor.base

import app.settings.projectdefaults.TimeRangeCalculator
import com.zalvalin.projects.core.picker.base.ProjectDetailPresenterContract
import com.zalvalin.projects.core.time.common.editor.TimeEditorView

interface TimeEditorPresenterContract<I : TimeRangeCalculator> : ProjectDetailPresenterContract<I, TimeEditorView, TimeEditorPresenterContract.TimeEditorPresenterCallbacks> {
    var entityId: Long

    fun openTaskPicker()

    /**
     * Adds onEntityIdChanged to the project name events inherited from ProjectNameListener.
     */
    interface TimeEditorPresenterCallbacks : ProjectDetailPresenterContract.ProjectNameListener {
        fun onEntityIdChanged(entityId: Long)
    }
}
