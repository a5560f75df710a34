/*
 * Keeps time log drafts through the generic draft presenter under the fixed entity key
 * draft_time_log. All other behaviour is inherited from AbstractDraftPresenter.
 */
package app.timelog.draft2

import app.broadcast.BroadcastDispatcher
import app.core.draft.list.AbstractDraftPresenter
import app.events.AppEventType
import app.timelog.draft3.TimeLogDraftEditor
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog

class DraftTimeLogInteractor(
    draftTimeLogRepo: TimeLogDraftEditor, eventManager: BroadcastDispatcher<AppEventType>
) : AbstractDraftPresenter<DraftTimeLog>(
    draftTimeLogRepo, eventManager
), DraftTimeLogEditor {
    override fun entityKey(): String {
        return "draft_time_log"
    }
}
