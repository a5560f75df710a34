/*
 * Stores DraftTimeLog drafts through the shared base draft store, turning each string key into a
 * TimeLogDraftKey so that time-log drafts get their own key type.
 */
package app.di.processor

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import app.timelog.draft3.TimeLogDraftEditor
import com.zalvalin.projects.business.entity.time.log.editor.DraftTimeLog
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.TimeLogDraftKey

class DraftTimeLogCache(
    draftsRepo: DraftStore
) : BaseDraftStore<DraftTimeLog>(draftsRepo, DraftTimeLog::class.java), TimeLogDraftEditor {

    override fun toDraftKey(key: String): DraftKey {
        return TimeLogDraftKey(key)
    }
}
