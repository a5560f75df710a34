package app.comments.cache

import app.cache.disk.QueryStore
import app.comments.params.CommentParams
import app.entity2.distinctById
import app.file.cache.ProjectsFileCache
import app.files.FileEntityType
import app.files.ProjectsFileParams
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import app.reactions.data.dao.ReactionsCache
import com.zalvalin.projects.business.entity.comment.BaseComment
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentFile
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.comment.cache.entity.CommentKey
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey

/**
 * Disk cache for Comments. Maps requests to database results, incorporating comment files when queried from db
 */
@Suppress("TooManyFunctions")
internal class CommentCache(
    database: ProjectsCacheDatabase,
    private val commentsDao: CommentDao,
    private val peopleInfoDao: PersonInfoDao,
    private val filesSecondaryCache: ProjectsFileCache,
    private val reactionsSecondaryCache: ReactionsCache,
) : SyncRepository<CommentKey, BaseComment, Comment>(database, commentsDao),
    QueryStore<CommentKey, Comment, CommentParams> {

    /**
     * Whether cached reactions are attached to comments loaded from the cache.
     */
    @Volatile
    private var reactionsEnabled: Boolean = true

    /**
     * Deletes all existing comments on the given parent,
     * which were changed before [changedBefore] date, for purging comments which
     * were deleted server-side.
     */
    fun purgeChangedBefore(parentId: Long, parentType: String, changedBefore: String): Int {
        // Returns the number of comments removed, which is zero when none match.
        return commentsDao.deleteChangedBefore(parentId, parentType, changedBefore)
    }

    /**
     * orderBy goes through toSortColumn, so only a known column name reaches the SQL text.
     * orderMode is passed on as given.
     */
    override fun query(requestParams: CommentParams): List<Comment> {
        val offset = requestParams.computeOffset()
        val orderByWithDateCast = toSortColumn(requestParams.orderBy)
        return runQuery { commentsDao.selectPage(
                offset,
                requestParams.pageSize,
                requestParams.parentId,
                requestParams.parentType,
                orderByWithDateCast,
                requestParams.orderMode
            )
        }
    }

    /**
     * Attaches the in-cache file records to the comment.
     */
    override fun loadRelations(item: Comment) = with(item) {
        // Files are always reloaded from the file cache. Reactions are attached only while
        // reactionsEnabled is set.
        attachFiles(item)
        if (reactionsEnabled) {
            attachReactions(item)
        }
    }

    /**
     * Replaces the comment's file mappings and stores its reactions under a key built from its
     * parent type.
     */
    override fun onBeforeInsert(item: Comment) {
        replaceFiles(item.id, item.files)
        reactionsSecondaryCache.putOrRemove(reactionsKeyFor(item), item.reactions)
    }

    override fun insertRelated(item: Comment) {
        peopleInfoDao.insert(item.authorInfo)
    }

    /**
     * Deletes all reaction records for the given comment.
     */
    fun evictReactions(key: CommentKey) {
        // The stored comment is needed to build the reactions key. If the comment is not cached,
        // nothing is evicted.
        val parentType = key.parentType
        val item = get(key) ?: return
        val reactionType = Comment.convertParentTypeToReactionsOwner(parentType)
        val reactionKey = ReactionsKey.keyFrom(item, reactionType)
        reactionsSecondaryCache.remove(reactionKey)
    }

    /**
     * distinctById leaves one person row per author, even when many comments share the same
     * author.
     */
    override fun insertAllRelated(items: Collection<Comment>) {
        peopleInfoDao.insertAllIfAbsent(items.map { it.authorInfo }.distinctById())
    }

    /**
     * Fetch all files related to the comment from the cache
     */
    private fun loadFiles(commentId: Long): List<ProjectsFileInfo> {
        // Only the first page of 50 is read, so a comment with more than 50 files gets just 50
        // attached.
        val params =
            ProjectsFileParams(
                page = 1,
                pageSize = 50,
                parentId = commentId,
                parentType = FileEntityType.COMMENT,
            )
        return filesSecondaryCache.getFileInfos(params)
    }

    /**
     * Creates a [ReactionsKey] for accessing the reactions-cache.
     */
    private fun reactionsKeyFor(comment: Comment): ReactionsKey {
        // The reaction type depends on the comment's parent type, so it must match the type used
        // in cacheRelated when reading or evicting.
        val reactionType = Comment.convertParentTypeToReactionsOwner(comment.parentType)
        return ReactionsKey.keyFrom(comment, reactionType)
    }

    /**
     * Fetches the reaction records for a comment using the provided key
     */
    private fun loadReactions(reactionsKey: ReactionsKey): Reactions? {
        return reactionsSecondaryCache.read(reactionsKey)
    }

    /**
     * Replaces the known file information for a comment.
     */
    private fun replaceFiles(taskId: Long, files: List<ProjectsFileInfo>) {
        // Gets the comment's id from cacheRelated. The join rows are rewritten before the file
        // records are saved.
        replaceFilesInDb(taskId, files)
        filesSecondaryCache.saveFileInfos(files)
    }

    /**
     * Mappings are deleted before inserting, so files dropped from the comment are unmapped. An
     * empty list leaves the comment with no mappings.
     */
    private fun replaceFilesInDb(taskId: Long, files: List<ProjectsFileInfo>) {
        // Wipe out all existing file mappings for the given comment.
        commentsDao.deleteFilesByParent(taskId)
        // Insert the new file mappings.
        commentsDao.insertFiles(files.toCommentFiles(taskId))
    }

    /**
     * Maps the given file records to comment-file records for insertion in the database.
     */
    private fun List<ProjectsFileInfo>.toCommentFiles(
        commentId: Long,
    ): List<CommentFile> = map { CommentFile(commentId, it.id) }

    /**
     * Replaces the currently known files with a new set from cache.
     */
    private fun attachFiles(comment: Comment) = with(comment) {
        // Overwrites any files the comment already carried with what the cache holds.
        files = loadFiles(commentId = id)
    }

    /**
     * Replaces the currently known reactions with a new set from cache.
     */
    private fun attachReactions(comment: Comment) = with(comment) {
        // Sets reactions to null when the cache holds none for this key.
        reactions = loadReactions(reactionsKeyFor(comment))
    }

    private companion object {

        /**
         * Converts an input order-by value to its database sort column
         */
        fun toSortColumn(orderBy: String): String {
            // Every input maps to state_createdOn, so an unrecognised orderBy still yields a valid
            // column instead of reaching the SQL.
            return when (orderBy) {
                "date" -> "state_createdOn"
                else -> "state_createdOn"
            }
        }
    }
}
