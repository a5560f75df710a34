/*
 * Paging key that also carries optional project and task ids.
 */
package app.projects.timer

import app.cache.key2.PageKey

data class ProjectsTimerParams(
    val page: Int,
    val pageSize: Int,
    val projectId: Long? = null,
    val taskId: Long? = null
) : PageKey(page, pageSize)
