/*
 * Reads and writes cached categories through CategoryDao, serving both as a secondary list cache
 * keyed by Long and as a query store driven by Category2 parameters. Reads pick a DAO query by the
 * request name. Bulk writes run in one database transaction, and each item is updated first and
 * inserted only when no row matched.
 */
package app.category.cache

import app.cache.disk.QueryStore
import app.cache.disk.relation.SecondaryListCacheImpl
import category.Category2
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.category.api.response.CategoryInfo
import java.util.concurrent.Callable

class CategoryCache(
    private val database: ProjectsCacheDatabase,
    private val categoriesDao: CategoryDao
) : SecondaryListCacheImpl<Long, Category>(categoriesDao),
    QueryStore<Long, Category, Category2> {

    /**
     * The name "project" returns the project-level categories and ignores the id; any other name
     * filters by the id together with that name as the type.
     */
    override fun query(requestParams: Category2): List<Category> {
        val entities = when (requestParams.name) {
            "project" -> {
                categoriesDao.findProjectCategories()
            }
            else -> {
                categoriesDao.findByProjectAndType(requestParams.id, requestParams.name)
            }
        }

        return entities
    }

    fun countByType(projectId: Long, type: String) =
        categoriesDao.deleteByProjectAndType(projectId, type)

    fun insertCategories(categories: List<CategoryInfo>) =
        database.runInTransaction(
            Callable {
                // The result is the number of input items, so three categories give 3 whether each
                // was updated or inserted.
                categories.map { insertCategory(it) }.size
            }
        )

    /**
     * A category already stored keeps its parent, project and counts and takes the new name and
     * color; one not stored yet is added as a project category.
     */
    fun insertCategory(category: CategoryInfo) =
        categoriesDao.updateByProjectAndType(category.id, category.name, category.color).also {
            if (it == 0) categoriesDao.insert(Category(category.id, Category.NO_CATEGORY_ID, -1L, "project", category.name, category.color, 0, 0))
        }
}
