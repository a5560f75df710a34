/*
 * Keeps notebooks in the local database and reads them back a page at a time, with their
 * categories, tags, followers and the person who last updated them. Reads build an order clause
 * and an offset from NotebookParams and pass them to NotebookDao's raw queries, with or without
 * text filter terms. Writes come in two forms, one notebook or a batch. Both store the person and
 * category rows only if absent. Both replace each notebook's tag links and follower rows by
 * deleting them and then inserting the current ones.
 */
package app.db.notebook

import app.cache.loader2.MultiKeyCacheLoader
import app.category.cache.CategoryDao
import app.entity2.distinctById
import app.notebook.NotebookParams
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import app.tag.local.TagDatabaseCache
import com.zalvalin.projects.business.entity.notebook.BaseNotebook
import com.zalvalin.projects.business.entity.notebook.Notebook
import com.zalvalin.projects.business.entity.notebook.NotebookFollower
import com.zalvalin.projects.business.entity.notebook.NotebookTag
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import java.util.concurrent.Callable

internal class NotebookCache(
    projectsDb: ProjectsCacheDatabase,
    private val notebooksDao: NotebookDao,
    private val tagsDao: TagDatabaseCache,
    private val categoriesDao: CategoryDao,
    private val peopleInfoDao: PersonInfoDao
) : SyncRepository<Long, BaseNotebook, Notebook>(projectsDb, notebooksDao), MultiKeyCacheLoader<Long, Notebook, NotebookParams> {

    /**
     * Each filter term becomes one LIKE condition over name and description in
     * NotebookDao.queryFiltered, and that query also applies the project, order and page.
     */
    override fun loadAll(params: NotebookParams, vararg filterTerms: String): List<Notebook> {
        return queryPage(params) { offset ->
            notebooksDao.queryFiltered(
                params.projectId,
                orderClause(params.orderBy, params.orderMode),
                offset,
                params.pageSize,
                *filterTerms
            )
        }
    }

    override fun query(requestParams: NotebookParams): List<Notebook> {
        return queryPage(requestParams) { offset ->
            notebooksDao.queryPage(
                requestParams.projectId,
                orderClause(requestParams.orderBy, requestParams.orderMode),
                offset,
                requestParams.pageSize
            )
        }
    }

    /**
     * The offset comes from the page fields in the params, and the fetch runs through runQuery.
     */
    private fun queryPage(requestParams: NotebookParams, fetch: (Int) -> List<Notebook>): List<Notebook> {
        val offset = requestParams.computeOffset()
        return runQuery { fetch(offset) }
    }

    /**
     * Only the category is attached on read; tags and followers stay as the loaded entity has
     * them.
     */
    override fun loadRelations(item: Notebook) {
        item.attachCategory()
    }

    /**
     * The single-item write path. The tag entities are cached before the notebook's link rows are
     * rewritten, and the follower rows are rewritten from followerIds.
     */
    override fun insertRelated(item: Notebook) {
        val userId = item.updatedByUser
        peopleInfoDao.insert(userId)
        categoryCleanup(item)
        tagCleanup(item)
        followersCleanup(item)
    }

    fun countByProject(projectId: Long) = notebooksDao.countByProject(projectId)

    /**
     * The batch form of insertRelated. People and categories are passed through distinctById
     * before inserting, so a person shared by many notebooks is sent once.
     */
    override fun insertAllRelated(items: Collection<Notebook>) {
        val people = items.map { it.updatedByUser }.distinctById()
        peopleInfoDao.insertAllIfAbsent(people)
        saveCategories(items)
        saveTags(items)
        saveFollowers(items)
    }

    override fun onBeforeInsert(item: Notebook) {}

    private fun saveCategories(items: Collection<Notebook>) {
        val categories = items.mapNotNull(Notebook::category).distinctById()
        categoriesDao.insertAllIfAbsent(categories)
    }

    private fun saveFollowers(items: Collection<Notebook>) {
        // Replace the stored followers of these notebooks
        val notebookIds = items.mapTo(ArrayList(items.size), Notebook::id)
        // Deleting by every notebook id first means a notebook whose followerIds is now empty ends
        // up with no follower rows at all.
        notebooksDao.deleteFollowersByIds(notebookIds)
        val followers = items.flatMapTo(ArrayList()) { it.toFollowers() }
        notebooksDao.insertFollowers(followers)
    }

    private fun saveTags(items: Collection<Notebook>) {
        val tags = items.flatMapTo(ArrayList(), Notebook::tags).distinctById()
        tagsDao.cacheTags(tags)
        // Replace the stored tag links of these notebooks
        val notebookIds = items.mapTo(ArrayList(items.size), Notebook::id)
        notebooksDao.deleteTagsByIds(notebookIds)
        val notebookTags = items.flatMapTo(ArrayList()) { it.tagsOf }
        notebooksDao.insertTags(notebookTags)
    }

    private fun tagCleanup(item: Notebook) {
        tagsDao.cacheTags(item.tags)
        notebooksDao.deleteTags(item.id)
        notebooksDao.insertTags(item.tagsOf)
    }

    private fun followersCleanup(item: Notebook) {
        notebooksDao.deleteFollowers(item.id)
        notebooksDao.insertFollowers(item.toFollowers())
    }

    private fun categoryCleanup(item: Notebook) {
        item.category?.let { categoriesDao.insertAllIfAbsent(listOf(it)) }
    }

    private fun Notebook.attachCategory() {
        // A categoryId of -1 means no category, so the category field is left untouched and no
        // lookup runs. With categoryId 5, the category comes from categoriesDao.findById(5).
        if (categoryId != -1L) this.category = categoriesDao.findById(categoryId)
    }

    companion object NotebookHelper {
        /**
         * Notebook id 7 with followerIds [3, 4] gives NotebookFollower(7, 3) and
         * NotebookFollower(7, 4).
         */
        private fun Notebook.toFollowers() = followerIds.map { NotebookFollower(id, it) }

        /**
         * orderMode is pasted into the SQL text as given. NAME with "DESC" yields "details_name
         * COLLATE NOCASE DESC, id ASC". The id tie-break keeps notebooks with equal names in the
         * same order from page to page.
         */
        fun orderClause(orderBy: NotebookParams.OrderBy, orderMode: String) = when (orderBy) {
            NotebookParams.OrderBy.DATE_UPDATED -> "details_updatedAt $orderMode"
            NotebookParams.OrderBy.NAME         -> "details_name COLLATE NOCASE $orderMode, id ASC"
        }

        /**
         * One link per tag. Notebook 7 with tags 2 and 9 gives NotebookTag(7, 2) and
         * NotebookTag(7, 9).
         */
        private val Notebook.tagsOf: List<NotebookTag>
            get() = tags.map { NotebookTag(id, it.id) }
    }

}
