package app.comment.people

import android.os.Parcelable
import app.events.AppEventType
import app.people2.PersonQueries
import app.core.events.EventAwareCache
import app.loader.callback.DataCallback
import app.broadcast.BroadcastDispatcher
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.people.CommentPeople
import java.util.Locale

/**
 * Presenter to retrieve the [CommentPeople] of a parent entity.
 *
 * @property parentId the entity id used to filter the query
 * @property parentType the entities name used to filter the query
 *
 */
class CommentPeoplePresenter(
    private val peopleRepo: PersonQueries,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<CommentPeople, DataCallback<CommentPeople>>(eventManager), CommentPeopleView {

    /**
     * People list updates are also received here, so the comment people are reloaded when people
     * change.
     */
    override fun getExtraEventTypes() = listOf(AppEventType.PeopleListUpdated)

    override fun getEntityClass() = Comment::class.java

    var parentId: Long = -1L
        private set

    var parentType: String = "no_parent_type"
        private set

    /**
     * Event-driven reloads check this first. loadData would otherwise throw from its require
     * checks when an event arrives before setPersonId and setQuery have given valid values.
     */
    private val hasValidParent: Boolean
        get() = Comment.hasParentId(parentId) && Comment.hasParentType(parentType)

    private fun refreshIfReady() {
        if (hasValidParent) loadData(true)
    }

    override fun dispatchEvent(event: AppEventType, bundle: Parcelable?) {
        // The base handling runs before the reload is triggered.
        super.dispatchEvent(event, bundle)
        if (event == AppEventType.PeopleListUpdated) {
            refreshIfReady()
        }
    }

    override fun loadData(enabled: Boolean) {
        super.loadData(enabled)

        // There should be a valid parent
        require(Comment.hasParentId(parentId)) {
            String.format(Locale.US, "Parent id not set in %s", CommentPeoplePresenter::class.java.simpleName)
        }
        require(Comment.hasParentType(parentType)) {
            String.format(Locale.US, "Parent type not set in %s", CommentPeoplePresenter::class.java.simpleName)
        }

        // For example, parentType "task" with parentId 42 gives "comment_people_for_task_42".
        val key = String.format(Locale.US, "comment_people_for_%s_%d", parentType, parentId)

        val request = peopleRepo.getCommentPeople(parentType, parentId)

        executeRequestWithFlag(request, key, enabled)
    }

    override fun onEntityDeletedById(id: Long) {
        super.onEntityDeletedById(id)
        // Deleting a Comment entity reloads the people list, but only once a valid parent is set.
        refreshIfReady()
    }

    /**
     * Links the interactor to an entity id [CommentPeople]. If not set, the request will not be executed.
     *
     * @param parentId the people are filtered using the entity id
     */
    override fun setParentId(parentId: Long) {
        this.parentId = parentId
    }

    /**
     * Links the interactor to an entity type [CommentPeople]. If not set, the request will not be executed.
     */
    override fun setParentType(parentType: String) {
        this.parentType = parentType
    }

}
