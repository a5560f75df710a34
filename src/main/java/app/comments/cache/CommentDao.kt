package app.comments.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.comment.BaseComment
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentFile
import com.zalvalin.projects.data.cache.database.dao.BaseRelationDao
import com.zalvalin.projects.data.comment.cache.entity.CommentKey

/**
 * Extension of the [BaseRelationDao] to handle processing comment & comment-file data.
 */
@Dao
abstract class CommentDao: BaseRelationDao<CommentKey, BaseComment, Comment>() {

    /**
     * A CommentKey is the pair of parent type and comment id, so both are matched. Matching by id
     * alone could remove a row with the same id under another parent type. Returns the number of
     * rows removed.
     */
    fun delete(id: CommentKey): Int {
        return rawUpdate(SimpleSQLiteQuery("DELETE FROM comments WHERE parentType=? AND id=?",
                arrayOf<Any>(id.parentType, id.commentId)))
    }

    /**
     * Gets a page of non-deleted comments by parent ID and type.
     */
    fun selectPage(
        offset: Int,
        limit: Int,
        taskId: Long,
        parentType: String,
        orderBy: String,
        orderMode: String,
    ): List<Comment> {
        // The order column and direction can't be bound as arguments, so they are written into the query.
        val query = """
            SELECT * FROM comments 
            WHERE parentId=? AND parentType=? AND state_isDeleted = 0  
            ORDER BY $orderBy $orderMode 
            LIMIT ?,?
        """
        // SQLite "LIMIT ?,?" takes the offset first and then the row count, so the bind order is
        // parentId, parentType, offset, limit. For example, offset 40 and limit 20 return rows 41
        // to 60. orderBy must be a column name and orderMode a sort direction, because both are
        // pasted into the SQL text.
        return rawQuery(SimpleSQLiteQuery(query, arrayOf<Any>(taskId, parentType, offset, limit)))
    }

    /**
     * Matches on both parent type and id, like delete, so the same id under another parent type is
     * never returned.
     */
    override fun getRelation(id: CommentKey): Comment? {
        val list = rawQuery(SimpleSQLiteQuery("SELECT * FROM comments WHERE parentType=? AND id=? LIMIT 1",
                arrayOf<Any>(id.parentType, id.commentId)))
        // Returns null when no row matches.
        return if (list.isNullOrEmpty()) null else list[0]
    }

    /**
     * Counts the number of comments in the database.
     */
    @Query("SELECT COUNT(*) FROM comments")
    abstract fun count(): Int

    /**
     * Inserts several new reference rows into the join table between files and comments.
     */
    @Insert(onConflict = REPLACE)
    abstract fun insertFiles(files: Collection<CommentFile>)

    /**
     * Deletes all known file references for comments by an ID.
     */
    @Query("DELETE FROM comment_files WHERE commentId=?")
    abstract fun deleteFilesByParent(commentId: Long): Int

    /**
     * Deletes all known comments for a parent entity ID.
     */
    @Query("DELETE FROM comments WHERE parentId=?")
    abstract fun deleteByParentId(parentId: Long): Int

    /**
     * Deletes all known comments for a parent entity ID and type changed before a date.
     */
    @Query("""
        DELETE FROM comments
        WHERE parentId=:parentId
        AND parentType=:parentType
        AND state_lastUpdated<=:changedBefore
    """)
    /**
     * The bound is inclusive. Dates are compared as stored text, so changedBefore must use the
     * same format as the stored changedOn values for the comparison to follow time order.
     */
    abstract fun deleteChangedBefore(
        parentId: Long,
        parentType: String,
        changedBefore: String,
    ): Int

    /**
     * Raw update function for building up deletion queries.
     */
    // OK SUPPRESSION: this is literally just passing through what's given.
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @RawQuery
    abstract fun rawUpdate(query: SimpleSQLiteQuery): Int
}
