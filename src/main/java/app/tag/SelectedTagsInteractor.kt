/*
 * Holds the ids of the selected tags, capped at eight. Each time the interactor is enabled, it
 * loads the matching Tag objects from TagRepository.
 */
package app.tag

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.tags.params.TagRepository
import app.text.TextUtils2
import com.zalvalin.projects.business.entity.tag.Tag
import timber.log.Timber

class SelectedTagsInteractor(private val tagsRepo: TagRepository, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<List<Tag>, DataCallback<List<Tag>>>(eventManager),
    TagSelection {
    override fun getTagIds(): List<Long> {
        return selectedTagIds
    }

    private var selectedTagIds: List<Long> = mutableListOf()

    private fun exceedsTagLimit(tagIds: Collection<Long>): Boolean {
        return tagIds.size > 8
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // With no ids selected, no request is made at all.
        if (getTagIds().isEmpty()) {
            return
        }

        val tagIdsString = TextUtils2.join(getTagIds(), "-")
        // Builds the key from the ids joined with "-", so each selection is cached separately. For
        // example, ids 4 and 7 give "key_tags_4-7".
        val callbackKey = String.format("key_tags_%s", tagIdsString)
        val request = tagsRepo.getTagsByIds(getTagIds())
        executeRequestWithFlag(request, callbackKey, enabled)
    }


    override fun applyTagIds(tagsIds: List<Long>): Boolean {
        // A list of up to eight ids is stored as given and the method returns true. A longer list
        // is cut to its first eight and the method returns false; for example, ten ids keep the
        // first eight. The new ids are only loaded on the next setEnabled call.
        val result = !exceedsTagLimit(tagsIds)
        if (result) {
            selectedTagIds = tagsIds
        }
        else {
            selectedTagIds = tagsIds.subList(0, 8)
            Timber.w("%s - Reached selected tags limit", logTag)
        }
        return result
    }

    companion object {
        private val logTag = SelectedTagsInteractor::class.java.name + "_TAG"
    }

}
