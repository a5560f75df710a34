package app.timer.draft2

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import app.timer.draft3.TimerDraftEditor
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer

/**
 * Caches a [DraftProjectsTimer] under a key built from the current timer id
 */
class DraftTimerPresenter(
    draftProjectsTimerRepo: TimerDraftEditor,
    eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftProjectsTimer>(
    draftProjectsTimerRepo, eventManager
), TimerDraftHandler {

    /**
     * Stays -1 until removeTimer is called, so keys built before then end in "-1".
     */
    private var timerId: Long = -1

    /**
     * The key follows the last id passed to removeTimer; for example, id 42 gives
     * "draft_timer_42".
     */
    override fun entityKey(): String = buildKey(getElapsedTime())

    /**
     * Only records the id that entityKey and getElapsedTime read back.
     */
    override fun removeTimer(timerId: Long) {
        this.timerId = timerId
    }

    override fun getElapsedTime(): Long = timerId

    /***************************************************************************
     *
     * STATIC METHODS
     *
     ***************************************************************************/


    companion object {

        /**
         * Creates the cache key for a timer draft
         */
        private fun buildKey(timerId: Long): String =
            "draft_timer_$timerId"
    }
}
