/*
 * Builds a category request for one entity type, scoped to a project when projectId is set, and
 * hands it to the EventAwareCache base class to run and cache. Callers assign entityType and
 * projectId first, then call setEnabled, which checks them and picks the request parameters.
 */
package app.category

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback
import category.Category2
import category.CategoryRepository
import com.zalvalin.projects.business.entity.category.Category

class CategoryListPresenter(categoriesRepo: CategoryRepository,
                            eventManager: BroadcastDispatcher<AppEventType>
        ) : EventAwareCache<List<Category>, DataCallback<List<Category>>>(eventManager),
        CategoryListSource {

    private val categoriesRepository = categoriesRepo
    var entityType = "project"
    var projectId = -1L

    /**
     * True by default, since entityType starts as "project"; any other entity type needs projectId
     * set, or setEnabled throws.
     */
    private val hasProjectContext: Boolean
        get() = hasProjectId() || entityType == "project"

    private val categoriesCacheKey
        get() = entityType + "_categories"

    private fun hasProjectId(): Boolean {
        return projectId != -1L
    }

    override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            if (!hasProjectContext) {
                throw IllegalArgumentException("Project id must be set when trying to retrieve categories for entity type $entityType")
            }
            // For example, projectId 7 with "task" gives Category2.of(7, "task"), while projectId
            // -1 with "project" gives Category2.noProject().
            val params = if (hasProjectId()) {
                Category2.of(projectId, entityType)
            } else {
                Category2.noProject()
            }
            val request = categoriesRepository.getCategoriesFor(params)
            executeRequestWithFlag(request, categoriesCacheKey, enabled)
        }
}
