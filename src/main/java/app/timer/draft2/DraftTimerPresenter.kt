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
     * Stays -1 until setTimerId is called, so keys built before then end in "-1".
     */
    private var timerId: Long = -1

    /**
     * The key follows the last id passed to setTimerId; for example, id 42 gives
     * "draft_timer_42".
     */
    override fun entityKey(): String = buildKey(getTimerId())

    /**
     * Only records the id that entityKey and getTimerId read back.
     */
    override fun setTimerId(timerId: Long) {
        this.timerId = timerId
    }

    override fun getTimerId(): Long = timerId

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
