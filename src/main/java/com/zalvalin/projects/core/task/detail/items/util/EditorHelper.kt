/*
 * Collapses a subtask's row when it is a draft; any other subtask, or null, is left unchanged.
 */
@file:JvmName("EditorHelper")

package com.zalvalin.projects.core.task.detail.items.util

import com.zalvalin.projects.core.subtasks.model.DraftSubtask
import com.zalvalin.projects.core.subtasks.model.Subtask

fun Subtask?.dismiss() {
    hideCompletely(this)
}

private fun hideCompletely(subtask: Subtask?) {
    if (subtask is DraftSubtask)
        subtask.setExpanded(false)
}
