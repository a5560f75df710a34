package app.comment.list2

import app.loader.callback.DataCallback
import app.comments.params.CommentRepository
import app.events.AppEventType
import app.core.events.EventAwareCache
import app.broadcast.BroadcastDispatcher
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.PrivacyAware
import java.util.Locale

/**
 * Presenter to retrieve the comment owner of a parent entity and store as [PrivacyAware] callback.
 *
 * @property parentId the entity id used to filter the query
 * @property parentType the entities name used to filter the query
 *
 */
class CommentOwnerPresenter(
    private val commentsRepo: CommentRepository,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<PrivacyAware, DataCallback<PrivacyAware>>(eventManager),
    CommentListView {

    var parentId: Long = -1L
        private set

    var parentType: String = "no_parent_type"
        private set

    override fun loadData(enabled: Boolean) {
        super.loadData(enabled)

        // There should be a valid parent
        require(Comment.hasParentId(parentId)) {
            String.format(Locale.US, "Parent id not set in %s", CommentOwnerPresenter::class.java.simpleName)
        }
        require(Comment.hasParentType(parentType)) {
            String.format(Locale.US, "Parent type not set in %s", CommentOwnerPresenter::class.java.simpleName)
        }

        // The cache key includes both parent fields. For example, parentType "task" with parentId
        // 42 gives "comment_owner_task_42". Locale.US keeps the digits ASCII whatever the device
        // locale is.
        val key = String.format(Locale.US, "comment_owner_%s_%d", parentType, parentId)

        // The checks above must pass before this line. Otherwise require throws
        // IllegalArgumentException and no request is built.
        val request = commentsRepo.getCommentOwner(parentType, parentId)

        executeRequestWithFlag(request, key, enabled)
    }

    /**
     * Links the interactor to an entity id [PrivacyAware]. If not set, the request will not be executed.
     *
     * @param parentId the privacy is filtered using the entity id
     */
    override fun setParentId(parentId: Long) {
        // loadData validates it with Comment.hasParentId.
        this.parentId = parentId
    }

    /**
     * Links the interactor to an entity type [PrivacyAware]. If not set, the request will not be executed.
     */
    override fun setParentType(parentType: String) {
        // loadData validates it with Comment.hasParentType.
        this.parentType = parentType
    }

}
