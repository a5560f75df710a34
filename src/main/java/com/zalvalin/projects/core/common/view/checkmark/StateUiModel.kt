/*
 * A UI model that maps a boolean checked flag to CHECKED or UNCHECKED; subclasses may override
 * checkState.
 */
package com.zalvalin.projects.core.common.view.checkmark

import app.observable.ObservableModel
import com.zalvalin.projects.core.task.util.CheckState

open class StateUiModel(id: Long, isChecked: Boolean) : ObservableModel(id) {

    open val checkState: CheckState
        get() = if (isChecked) CheckState.CHECKED else CheckState.UNCHECKED

    open val canSwitchOneStepCheckState: Boolean
        get() = when (checkState) {
            CheckState.UNCHECKED, CheckState.CHECKED -> true
            else -> false
        }

    /**
     * Two models match only with equal id and equal checkState, so toggling the check state makes
     * the model a different tracked item.
     */
    override fun isTracked(other: Any): Boolean =
        when (other) {
            is StateUiModel -> this.id == other.id && this.checkState == other.checkState

            else -> false
        }

    protected var isChecked: Boolean by createSingleProperty(isChecked)
}
