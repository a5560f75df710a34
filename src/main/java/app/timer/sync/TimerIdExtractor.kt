/*
 * Gives DraftSource the id of a ProjectsTimer by reading its id field; ProjectTimerInteractor uses
 * it when creating a timer.
 */
package app.timer.sync

import app.cache.draft.DraftSource
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer

internal object TimerIdExtractor :
    DraftSource.IdExtractor<Long, ProjectsTimer> {
    override fun extractId(data: ProjectsTimer): Long {
        return getTimerId(data)
    }

    fun getTimerId(data: ProjectsTimer): Long {
        return data.id
    }
}
