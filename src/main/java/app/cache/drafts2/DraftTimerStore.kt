/*
 * Specializes BaseDraftStore for DraftProjectsTimer drafts kept in the given DraftStore, passing
 * the draft class object to the base. Each plain string key is wrapped in a TimerDraftKey by
 * toDraftKey.
 */
package app.cache.drafts2

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import app.timer.draft3.TimerDraftEditor
import com.zalvalin.projects.business.entity.time.timer.editor.DraftProjectsTimer
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.TimerDraftKey

class DraftTimerStore(draftsRepo: DraftStore) : BaseDraftStore<DraftProjectsTimer>(draftsRepo, DraftProjectsTimer::class.java), TimerDraftEditor {
    override fun toDraftKey(key: String): DraftKey {
        return TimerDraftKey(key)
    }
}
