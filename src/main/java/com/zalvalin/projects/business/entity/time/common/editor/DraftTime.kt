/*
 * Base for draft time entries, holding a description and a billable flag, plus project and task
 * ids that are set after construction; it counts as savable once the project id passes
 * Project.isValidId.
 */
package com.zalvalin.projects.business.entity.time.common.editor

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.base.DraftEntity
import com.zalvalin.projects.business.entity.project.Project

@Keep
abstract class DraftTime(
    open val description: String? = null,
    open val isBillable: Boolean = false
) : DraftEntity {

    @Transient
    @Volatile
    var projectId: Long = -1

    @Transient
    @Volatile
    var taskId: Long = -1

    override fun canSave() = hasProjectId()

    protected fun hasProjectId() = Project.isValidId(projectId)

}
