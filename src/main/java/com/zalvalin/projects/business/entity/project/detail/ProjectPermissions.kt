/*
 * Holds one yes-or-no flag per project action or view. As a data class it compares by value and
 * supports copy. It implements PageSource, so it can be passed wherever that type is expected.
 */
package com.zalvalin.projects.business.entity.project.detail

import androidx.annotation.Keep
import app.core.paging.PageSource

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class ProjectPermissions(
    val canAccess: Boolean,
    val canAddFiles: Boolean,
    val canAddLinks: Boolean,
    val canAddMessages: Boolean,
    val canAddMilestones: Boolean,
    val canAddNotebooks: Boolean,
    val canAddProjectUpdate: Boolean,
    val canAddTaskLists: Boolean,
    val canAddTasks: Boolean,
    val canEditAllTasks: Boolean,
    val canLogTime: Boolean,
    val canSetPrivacy: Boolean,
    val canViewProjectUpdate: Boolean,
    val isProjectAdministrator: Boolean,
    val canViewAllTimeLogs: Boolean,
    val canViewEstimatedTime: Boolean,
    val canViewPeople: Boolean,
    val canViewLinks: Boolean,
    val canViewMessages: Boolean,
    val canViewFiles: Boolean,
    val canViewNotebooks: Boolean,
    val canViewRisks: Boolean,
    val canViewTasks: Boolean,
    val canViewMilestones: Boolean,
    val canViewTime: Boolean,
    val canViewBilling: Boolean,
) : PageSource
