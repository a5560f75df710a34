package com.zalvalin.projects.core.task.detail2

import com.zalvalin.projects.core.field.detail.DetailField
import com.zalvalin.projects.core.task.item.TaskSection

/**
 * Throws a [NullPointerException] if there is no detail for [detailType].
 * */
fun TaskDetailItems.getRequiredDetail(detailType: TaskSection): DetailField =
        taskDetailsSection.getDetail(detailType)!!
