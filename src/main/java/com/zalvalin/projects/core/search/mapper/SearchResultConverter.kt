/*
 * Routes every search hit to the converter for its concrete type and returns a common SearchItem.
 * It holds one piece of mutable state, the current projectId, and derives from it whether a
 * project context is set. That flag is stamped onto every item after the type converter runs.
 * Callers must set projectId before mapping, because items already built keep the flag they had
 * when mapped.
 */
package com.zalvalin.projects.core.search.mapper

import app.search2.SearchResultType.ProjectIdValidator
import converter.EntityMapper
import com.zalvalin.projects.business.entity.search.result.CalendarEventSearchResult
import com.zalvalin.projects.business.entity.search.result.CommentSearchResult
import com.zalvalin.projects.business.entity.search.result.FileSearchResult
import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import com.zalvalin.projects.business.entity.search.result.MilestoneSearchResult
import com.zalvalin.projects.business.entity.search.result.NotebookSearchResult
import com.zalvalin.projects.business.entity.search.result.PersonSearchResult
import com.zalvalin.projects.business.entity.search.result.ProjectSearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.TaskListSearchResult
import com.zalvalin.projects.business.entity.search.result.TaskSearchResult
import com.zalvalin.projects.core.search.items.SearchItem
import kotlin.properties.Delegates

class SearchResultConverter(
    private val taskConverter: TaskSearchResultConverter,
    private val messageConverter: MessageSearchResultConverter,
    private val eventConverter: CalendarEventSearchResultConverter,
    private val taskListConverter: TaskListSearchResultConverter,
    private val projectConverter: ProjectSearchResultConverter,
    private val milestoneConverter: MilestoneSearchResultConverter,
    private val fileConverter: FileSearchResultConverter,
    private val notebookConverter: NotebookSearchResultConverter,
    private val personConverter: PersonSearchResultConverter,
    private val commentConverter: CommentSearchResultConverter,
) : EntityMapper<SearchResult, SearchItem> {

    // Recomputes [hasProject] whenever the project id changes
    var projectId: Long by Delegates.observable(-1L) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // Runs only when the value actually changes, so setting projectId to its current value
            // leaves hasProject untouched; going from -1 to 42 re-checks 42 and sets hasProject to
            // true unless 42 counts as no project.
            hasProject = !ProjectIdValidator.isNoProject(newValue)
        }
    }
    /**
     * Starts false to match the -1 default projectId, and changes only through the projectId
     * observer.
     */
    private var hasProject: Boolean = false

    /**
     * Overwrites whatever isSubtitleOverridden the type-specific converter set, so the project context
     * always wins.
     */
    private fun SearchItem.updateSubtitleOverrideOption2() = apply {
        // Reads hasProject at call time, so the flag reflects the projectId in force when map
        // runs.
        isSubtitleOverridden = hasProject
    }

    /**
     * Type checks are exclusive by class, so each hit goes to exactly one converter. A
     * SearchResult subtype not listed here throws IllegalArgumentException.
     */
    override fun map(entity: SearchResult): SearchItem {
        val searchItem = when (entity) {
            is TaskSearchResult -> taskConverter.map(entity)
            is MessageSearchResult -> messageConverter.map(entity)
            is CalendarEventSearchResult -> eventConverter.map(entity)
            is TaskListSearchResult -> taskListConverter.map(entity)
            is ProjectSearchResult -> projectConverter.map(entity)
            is MilestoneSearchResult -> milestoneConverter.map(entity)
            is FileSearchResult -> fileConverter.map(entity)
            is NotebookSearchResult -> notebookConverter.map(entity)
            is PersonSearchResult -> personConverter.map(entity)
            is CommentSearchResult -> commentConverter.map(entity)
            else -> throw IllegalArgumentException("Entity $entity is not supported")
        }
        // Applied after dispatch so that every type gets the same subtitle rule.
        return searchItem.updateSubtitleOverrideOption2()
    }
}
