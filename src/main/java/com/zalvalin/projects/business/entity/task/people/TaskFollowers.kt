/*
 * Pairs a task id with the people following that task.
 */
package com.zalvalin.projects.business.entity.task.people

import com.zalvalin.projects.business.entity.people.PersonInfo

data class TaskFollowers(
    val taskId: Long,
    val people: List<PersonInfo>
)
