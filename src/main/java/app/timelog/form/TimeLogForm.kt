/*
 * The fields of a time log form: who logged it, its task or project, the start, the length, the
 * tags and two flags.
 */
package app.timelog.form

import app.core.paging.PageSource

interface TimeLogForm : PageSource {

    val personId: Long?

    val taskId: Long?

    val projectId: Long?

    val description: String?

    val startDate: String

    val startTime: String

    val tagIds: List<Long>?

    val isBillable: Boolean?

    val markTaskComplete: Boolean?

    val minutes: Int
}
