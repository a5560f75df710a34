/*
 * Room data access for cached project files, their info rows, followers, tags and comment counts.
 * Fixed queries are annotated methods. File lists by comment, message or task, project search, and
 * info lookups by id set are built as SQL strings and run through two raw-query hooks. Ids and
 * paging are bound as arguments in the shared list helper, but table, column, order column and
 * direction are pasted into the SQL text. Callers must therefore pass real column names and a
 * valid direction.
 */
package app.file.cache

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import app.text.StringUtils
import com.zalvalin.projects.business.entity.file.BaseProjectsFile
import com.zalvalin.projects.business.entity.file.FileFollower
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.WhereClauseBuilder
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause
import com.zalvalin.projects.data.file.cache.entity.FileTag

abstract class ProjectsFileCacheDao : EntityRelationCache<BaseProjectsFile, ProjectsFile>() {
    abstract fun getFiles(fileIds: Collection<Long?>?): List<ProjectsFile>

    @Query("SELECT * FROM file_info WHERE id = :fileId")
    abstract fun getFileInfo(fileId: Long): ProjectsFileInfo?

    @RawQuery
    protected abstract fun queryIds(query: SimpleSQLiteQuery): List<Long>

    @RawQuery
    protected abstract fun queryFileInfos(query: SimpleSQLiteQuery): List<ProjectsFileInfo>

    /**
     * Joins file_info with a link table on fileId and filters by the parent column. LIMIT ?,?
     * takes the offset first, so offset 20 with length 10 returns rows 21 to 30.
     */
    private fun queryFileIds(
        table: String,
        parentColumn: String,
        parentId: Long,
        offset: Int,
        length: Int,
        orderBy: String,
        orderMode: String
    ): List<Long> {
        val query = "SELECT fileId FROM file_info " +
                "INNER JOIN $table ON file_info.id=fileId " +
                "WHERE $parentColumn=? " +
                "ORDER BY $orderBy $orderMode " +
                "LIMIT ?,?"
        // The bind values must stay in placeholder order: parent id for WHERE, then offset, then
        // length.
        return queryIds(SimpleSQLiteQuery(query, arrayOf(parentId, offset, length)))
    }

    fun getCommentFileIds(
        commentId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        length: Int
    ): List<Long> {
        // The helper takes offset and length before orderBy and orderMode, unlike this method's
        // own parameters. The order must be kept in each wrapper.
        return queryFileIds("comment_files", "commentId", commentId, offset, length, orderBy, orderMode)
    }

    fun getMessageFileIds(
        messageId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        length: Int
    ): List<Long> {
        return queryFileIds("message_files", "messageId", messageId, offset, length, orderBy, orderMode)
    }

    fun searchFileIds(
        projectId: Long,
        orderBy: String,
        orderMode: String,
        offset: Int,
        length: Int,
        vararg filterTerms: String?
    ): List<Long> {
        var filter: String? = null
        // With no terms there is no name filter. The clause template matches a bound term against
        // the original and display names joined by a space.
        if (filterTerms.size != 0) {
            filter = concatTextFilterWhereClause(
                filterTerms,
                "(details_originalName || ' ' || details_displayName LIKE '%' || ? || '%')"
            )
        }
        // Always restricts to the project and excludes files whose status is deleted. The optional
        // name filter is added alongside these conditions.
        val whereClauses: String = WhereClauseBuilder.buildWhereClause(
            "projectId=$projectId", "details_status!='deleted'", filter
        )
        // Unlike queryFileIds, projectId, offset and length are inlined here, so the filter terms
        // are the only bound values.
        val query = "SELECT id FROM files $whereClauses ORDER BY $orderBy $orderMode LIMIT $offset,$length"
        // The terms array is passed as the bind arguments, so its size must equal the number of
        // placeholders in the filter. With no terms, both are zero.
        return queryIds(SimpleSQLiteQuery(query, filterTerms))
    }

    fun getTaskFileIds(taskId: Long, orderBy: String, orderMode: String, offset: Int, length: Int): List<Long> {
        return queryFileIds("task_files", "taskId", taskId, offset, length, orderBy, orderMode)
    }

    fun getFileInfos(fileIds: Collection<Long?>, orderBy: String, orderMode: String): List<ProjectsFileInfo> {
        // The ids are written into the IN list as text, so this query binds nothing and passes
        // null as its arguments.
        val fileIdString: String = StringUtils.joinStrings(fileIds, ",")
        val query = "SELECT * FROM file_info WHERE id IN ($fileIdString) ORDER BY $orderBy $orderMode"
        return queryFileInfos(SimpleSQLiteQuery(query, null))
    }

    /**
     * Uses the same non-deleted rule as searchFileIds, so the count agrees with unfiltered search
     * results.
     */
    @Query("SELECT COUNT(id) FROM files WHERE projectId=:projectId AND details_status!='deleted'")
    abstract fun getFileCount(projectId: Long): Int

    /**
     * REPLACE makes these inserts upserts; a row with an existing key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFileInfo(fileInfo: ProjectsFileInfo?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFileInfos(fileInfos: List<ProjectsFileInfo?>?)

    /**
     * Removes only the file_info row, not the row in files.
     */
    @Query("DELETE FROM file_info WHERE id=:fileId")
    abstract fun deleteFile(fileId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFollowers(followers: Collection<FileFollower?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFileTags(tags: Collection<FileTag?>?)

    /**
     * The join is limited to one file, so the count is the number of follower rows for that file.
     */
    @Query("SELECT COUNT(fileId) FROM file_info INNER JOIN file_followers ON file_info.id=fileId WHERE id=:fileId")
    abstract fun getFollowerCount(fileId: Long): Int

    @Query("SELECT COUNT(id) FROM comments WHERE parentId=:fileId")
    abstract fun getCommentCount(fileId: Long): Int

    /**
     * DISTINCT keeps a tag linked to the file more than once from appearing twice.
     */
    @Query("SELECT DISTINCT tags.* FROM file_info INNER JOIN file_tags ON file_info.id=file_tags.fileId INNER JOIN tags ON file_tags.tagId=tags.id WHERE file_tags.fileId=:fileId")
    abstract fun getFileTags(fileId: Long): List<Tag>

    /**
     * Clears only the files table; info, follower and tag rows are not touched by this statement.
     */
    @Query("DELETE FROM files")
    abstract fun deleteAll()
}
