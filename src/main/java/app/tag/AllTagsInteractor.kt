/*
 * Fetches the names of all tags from TagRepository into an EventAwareCache that serves them to
 * listeners.
 */
package app.tag

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import app.tags.params.TagRepository
import com.zalvalin.projects.business.entity.tag.Tag

class AllTagsInteractor(private val tagsRepo: TagRepository, eventManager: BroadcastDispatcher<AppEventType>) : EventAwareCache<List<Tag>, DataCallback<List<Tag>>>(eventManager),
    TagListView {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Every setEnabled call issues the request under the fixed key "key_all_tags" and passes
        // the enabled flag along.
        val request = tagsRepo.getTagNames()
        executeRequestWithFlag(request, "key_all_tags", enabled)
    }
}
