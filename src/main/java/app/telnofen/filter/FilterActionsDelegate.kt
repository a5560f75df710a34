/*
 * Builds and loads paged task queries for the filter presenters, keeping the current filter text
 * and project id in mutable fields that those presenters read and write. Its query builder starts
 * from the page view's own parameters, optionally replaces the search text and optionally strips
 * the user.
 */
package app.telnofen.filter

import app.project.input.TextValidator.hasText
import app.text.NullableStrings.toStringOrNull
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.task.GlobalTaskPage
import task.GlobalTaskParams
import task.TaskRepository

class FilterActionsDelegate(private val tasksRepo: TaskRepository) {

    var projectId: Long = -1

    var taskFilter = "all"

    fun getDefaultRequest(): DataStrategy =
        DataStrategy.NO_CACHE

    /**
     * Gets the base query from interactor.getPage. A non-blank senFilter is filled in via
     * withDefaults and put in the search position of copyWith, with the other fields copied
     * through. When includeUser is true, withoutUser is applied last, so the user is dropped
     * whether or not the search text was replaced.
     */
    fun buildParams(
        interactor: GlobalTaskPageView,
        pageIndex: Int,
        senFilter: CharSequence?,
        includeUser: Boolean
    ): GlobalTaskParams {
        val params = interactor
            .getPage(pageIndex)
        val filteredParams = if (hasText(senFilter)) {
            params.withDefaults().run { copyWith(userId, projectId, orderBy, orderMode, filter, toStringOrNull(senFilter),
                include, isIncludeSubtasks, includeTodaysTasks, useStartDatesForTodaysTasks, page, pageSize) }
        } else params

        return if (includeUser) filteredParams.withoutUser()
        else filteredParams
    }

    fun loadTaskPage(query: GlobalTaskParams):
            DataRequest.DataRequestBuilder<GlobalTaskPage> =
        tasksRepo.getTaskPage(query)

}
