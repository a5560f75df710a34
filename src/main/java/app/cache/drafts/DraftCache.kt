/*
 * Reuses BaseDraftStore to store DraftProject drafts and exposes them through
 * DraftProjectRepository.
 */
package app.cache.drafts

import app.draft.store3.BaseDraftStore
import app.draft.store3.DraftStore
import app.projects.draft.DraftProjectRepository
import com.zalvalin.projects.business.entity.project.draft.DraftProject
import com.zalvalin.projects.data.draft.storage.entity.DraftKey
import com.zalvalin.projects.data.draft.storage.entity.ProjectDraftKey

class DraftCache(draftsRepo: DraftStore) :
    BaseDraftStore<DraftProject>(draftsRepo, DraftProject::class.java),
    DraftProjectRepository {
    /**
     * Plain string keys are wrapped as ProjectDraftKey before reaching the underlying store.
     */
    override fun toDraftKey(key: String): DraftKey = ProjectDraftKey(key)
}
