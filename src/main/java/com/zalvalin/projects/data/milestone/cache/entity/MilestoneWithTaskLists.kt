/*
 * Extends Milestone with a list of task lists and passes every constructor argument straight to
 * the base class.
 */
package com.zalvalin.projects.data.milestone.cache.entity

import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo

class MilestoneWithTaskLists(
    id: Long,
    projectId: Long,
    parentId: Long,
    details: MilestoneDetails,
    permissions: MilestonePermissions,
    settings: MilestoneSettings
) : Milestone(id, projectId, parentId, details, permissions, settings) {
    /**
     * Starts empty; volatile makes each newly assigned list visible to reads on other threads.
     */
    @Volatile
    var taskLists: List<TaskListInfo> = emptyList()
}
