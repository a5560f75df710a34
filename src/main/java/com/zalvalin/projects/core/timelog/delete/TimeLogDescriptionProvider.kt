/*
 * Presents deletion feedback for time logs, keyed by Long ids. The time log deleted message,
 * haptic controller and error notifier go to the base presenter, which calls describeEntity to
 * name the deleted item.
 */
package com.zalvalin.projects.core.timelog.delete

import app.cache.entity.DeletedEntityInfo
import com.zalvalin.projects.business.entity.time.log.TimeLog
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.notification.InAppErrorNotifier
import com.zalvalin.projects.core.paging.EntityDeletePresenter
import com.zalvalin.projects.core.util.HapticFeedbackController

class TimeLogDescriptionProvider(
    deleteEntityFeedbackDelegate: InAppErrorNotifier,
    hapticFeedbackManager: HapticFeedbackController
) : EntityDeletePresenter<Long, TimeLog>(hapticFeedbackManager, R.string.time_log_deleted, deleteEntityFeedbackDelegate, false) {

    /**
     * Returns the log's description, or null when the deleted info holds no entity.
     */
    override fun describeEntity(entityInfo: DeletedEntityInfo<Long, TimeLog>): String? =
        entityInfo.entity?.description
}
