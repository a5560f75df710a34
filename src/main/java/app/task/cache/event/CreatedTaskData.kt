/*
 * Holds a created task's id, which also serves as its entity id, together with the ids of the
 * affected tasks.
 */
package app.task.cache.event

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

class CreatedTaskData(
    val taskId: Long,
    val affectedTasksIds: List<Long>,
) : BusinessIdEntity(id = taskId) {

    override fun toString(): String {
        return "CreatedTaskData(taskId=$taskId, affectedTasksIds=$affectedTasksIds)"
    }
}
