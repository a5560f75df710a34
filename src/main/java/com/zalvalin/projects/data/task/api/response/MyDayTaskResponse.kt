package com.zalvalin.projects.data.task.api.response

import androidx.annotation.Keep
import com.zalvalin.projects.business.entity.task.filter.MyDayTaskInfo

/**
 * [Keep] annotated class that represents a my day task response.
 * @property [task] A wrapper class for a global [TaskResponse] object.
 * @property [additionalInfo] An object that holds additional information about the given task
 * (see [MyDayTaskInfo]).
 */
@Keep
data class MyDayTaskResponse(
    val task: TaskResponse.Wrapper,
    val additionalInfo: MyDayTaskInfo
)
