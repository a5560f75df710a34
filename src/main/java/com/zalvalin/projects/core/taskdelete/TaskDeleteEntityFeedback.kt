package com.zalvalin.projects.core.taskdelete

import app.cache.entity.DeletedEntityInfo
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter
import com.zalvalin.projects.core.notification.InAppErrorNotifier
import com.zalvalin.projects.core.paging.EntityDeletePresenter
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * Delete feedback for tasks: once a task is deleted, its id and project id are passed on to the
 * task details callbacks.
 */
class TaskDeleteEntityFeedback(
    private val inAppNotificationDelegate: ScreenPresenter,
    deleteEntityFeedbackDelegate: InAppErrorNotifier,
    hapticFeedbackManager: HapticFeedbackController
) : EntityDeletePresenter<Long, Task>(
    hapticFeedbackManager,
    StringIds.entity_delete_pending_task,
    deleteEntityFeedbackDelegate,
    true
) {

    /**
     * Null when the deleted entity is absent from the info, for example when only its identifier
     * is known.
     */
    override fun describeEntity(entityInfo: DeletedEntityInfo<Long, Task>): String? {
        return entityInfo.entity?.name
    }

    /**
     * Assumes the screen presenter also implements TaskDetailsCallbacks, or the cast throws
     * ClassCastException. The project id is -1 when the deleted task entity is not available.
     */
    override fun onEntityDeleted(entityInfo: DeletedEntityInfo<Long, Task>) {
        // Falls back to the entity info's identifier when the task itself is not available
        (inAppNotificationDelegate as TaskDetailsCallbacks).onTaskSelected(
            entityInfo.entity?.id
                ?: entityInfo.identifier,
            entityInfo.entity?.projectId ?: -1
        )
    }

}
