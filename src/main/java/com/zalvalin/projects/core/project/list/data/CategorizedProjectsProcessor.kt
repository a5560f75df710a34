/*
 * Builds the project list pipeline by wrapping ProjectsProcessor in a lazily created delegate and
 * attaching a secondary category-info processor to it. After the primary list of ProjectItem rows
 * is produced, the secondary step fetches category info under categoriesKey and writes it onto
 * each row in place. Rows end up with categoryInfo set wherever a matching category exists.
 */
package com.zalvalin.projects.core.project.list.data

import app.processor.secondary.ProcessorKey
import app.processor.secondary.SecondaryProcessorInfo
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import app.processor.secondary.listProcessorFor
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.category.info.CategoryInfoList
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel

class CategorizedProjectsProcessor(
    private val projectsProcessor: ProjectsProcessor,
    private val categoryInfoProcessor: CategoryInfoList
) : LazyListProcessorDelegate<Project, ProjectItem>() {

    companion object {
        /**
         * Shared key that identifies the category secondary processor; the same instance is reused
         * each time the delegate is built.
         */
        val categoriesKey: ProcessorKey.ListKey<Category> = "categories".listProcessorFor(Category::class)
    }

    /**
     * Assigns only when the map holds a non-null value for the project's categoryId, so a project
     * with no matching entry keeps whatever categoryInfo it already had, such as the one set by
     * ProjectEntityConverter.
     */
    private fun attachCategoryInfo(project: ProjectItem, categories: Map<Long, CategoryInfoUiModel?>) {
        categories[project.categoryId]?.let {
            project.categoryInfo = it
        }
    }

    /**
     * Called by LazyListProcessorDelegate to build the real processor; withSecondaryProcessors()
     * runs after apply has registered the category processor, so the returned delegate includes
     * it.
     */
    override fun createDelegate(): ListUiModelProcessor<Project, ProjectItem> =
        ListUiModelProcessor.Wrapper(projectsProcessor).apply {
            addProcessor(
                SecondaryProcessorInfo.Builder<List<ProjectItem>, List<Category?>, Map<Long, CategoryInfoUiModel>>(categoryInfoProcessor).run {
                    withProcessorKey(categoriesKey)
                    withSettings(false, false)
                    // Runs once category data is available and mutates the same ProjectItem
                    // instances rather than returning new ones.
                    withPostProcess { projects, categories ->
                        projects.forEach {
                            attachCategoryInfo(it, categories)
                        }
                    }
                    build()
                }
            )
        }.withSecondaryProcessors()
}
