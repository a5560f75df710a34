/*
 * Room data access for the notebooks table and its notebook_tags and notebook_followers link
 * tables. Link rows are inserted with conflicts ignored and deleted by one notebook id or a list
 * of them, so a caller can replace a notebook's links. The two paged reads build SQL text by hand,
 * with project id, order clause, offset and limit written into the string. Only the filter terms
 * go in as bind arguments.
 */
package app.db.notebook

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.notebook.BaseNotebook
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookFollower
import com.zalvalin.projects.business.entity.notebook.NotebookTag
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause

@Dao
abstract class NotebookDao : EntityRelationCache<BaseNotebook, Notebook>() {

    /**
     * With IGNORE, a link row that already exists is kept and the new one is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTags(notebookTags: Collection<NotebookTag>)

    @Query("DELETE FROM notebook_followers WHERE notebookId=:notebookId")
    abstract fun deleteFollowers(notebookId: Long): Int

    @Query("DELETE FROM notebook_followers WHERE notebookId IN (:notebookIds)")
    abstract fun deleteFollowersByIds(notebookIds: List<Long>): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertFollowers(notebookFollowers: Collection<NotebookFollower>)

    @Query("DELETE FROM notebook_tags WHERE notebookId=:notebookId")
    abstract fun deleteTags(notebookId: Long): Int

    @Query("DELETE FROM notebook_tags WHERE notebookId IN (:notebookIds)")
    abstract fun deleteTagsByIds(notebookIds: List<Long>): Int

    open fun queryFiltered(projectId: Long, orderClause: String, offset: Int, limit: Int, vararg filterTerms: String): List<Notebook> {
        // Each term is matched against name, a space and description joined together. The term
        // "plan" matches the name "Q1 planning". The terms are bound as arguments in the order
        // given.
        val query = "SELECT * FROM notebooks WHERE projectId=$projectId AND details_deleted=0 AND " +
            concatTextFilterWhereClause(filterTerms, "(details_name || ' ' || details_description LIKE '%' || ? || '%')") +
            " ORDER BY $orderClause LIMIT $offset,$limit"
        return rawQuery(SimpleSQLiteQuery(query, filterTerms))
    }

    open fun queryPage(projectId: Long, orderClause: String, offset: Int, limit: Int): List<Notebook> {
        // Rows with details_deleted set are excluded. "LIMIT 40,20" skips 40 rows and returns the
        // next 20.
        val query = "SELECT * FROM notebooks WHERE projectId=$projectId AND details_deleted=0 ORDER BY $orderClause LIMIT $offset,$limit"
        return rawQuery(SimpleSQLiteQuery(query))
    }

    /**
     * No details_deleted condition appears here, so deleted notebooks count too, and the total can
     * be larger than what the paged queries return.
     */
    @Query("SELECT count(id) FROM notebooks WHERE projectId=:projectId")
    abstract fun countByProject(projectId: Long): Int

}
