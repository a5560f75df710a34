/*
 * Maps a SearchResultsBundle into one SearchResultPage. The final mapEntity converts each of the
 * ten result categories into a SearchResultWrapper with its own converter and joins them in a
 * fixed order into one flattened list. It then hands the list and the wrappers to the open
 * buildPage hook, which subclasses override to choose offset, limit and total. Nine categories
 * share one generic container path, while comments read their more-results flag from a nested meta
 * page. A null category becomes an empty wrapper, so buildPage always receives all ten wrappers.
 */
package app.search.di

import app.api.query.IncludedResponseConverter
import app.network.mapper.ResponseMapper
import app.paging.toLimit
import app.util.PaginationHelper
import com.zalvalin.projects.business.entity.search.result.CalendarEventSearchResult
import com.zalvalin.projects.business.entity.search.result.CommentSearchResult
import com.zalvalin.projects.business.entity.search.result.FileSearchResult
import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import com.zalvalin.projects.business.entity.search.result.MilestoneSearchResult
import com.zalvalin.projects.business.entity.search.result.NotebookSearchResult
import com.zalvalin.projects.business.entity.search.result.PersonSearchResult
import com.zalvalin.projects.business.entity.search.result.ProjectSearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResult
import com.zalvalin.projects.business.entity.search.result.SearchResultPage
import com.zalvalin.projects.business.entity.search.result.SearchResultWrapper
import com.zalvalin.projects.business.entity.search.result.TaskListSearchResult
import com.zalvalin.projects.business.entity.search.result.TaskSearchResult
import com.zalvalin.projects.data.search.api.response.CommentSearchResultsResponse
import com.zalvalin.projects.data.search.api.response.SearchResultResponse
import com.zalvalin.projects.data.search.api.response.SearchResultsBundle
import com.zalvalin.projects.data.search.api.response.SearchResultsResponse

/**
 * The converters are private and used only by mapEntity, so subclasses see converted results only
 * through buildPage.
 */
open class SearchResultPageConverter2(
        private val projectConverter: ProjectSearchResultConverter,
        private val taskListConverter: TaskListSearchResultConverter,
        private val taskConverter: TaskSearchResultConverter,
        private val messageConverter: MessageSearchResultConverter,
        private val milestoneConverter: MilestoneSearchResultConverter,
        private val notebookConverter: NotebookSearchResultConverter,
        private val fileConverter: FileSearchResultConverter,
        private val eventConverter: CalendarEventSearchResultConverter,
        private val personConverter: PersonSearchResultConverter,
        private val commentConverter: CommentSearchResultConverter) : ResponseMapper<SearchResultsBundle, SearchResultPage> {

    /**
     * The flattened order follows the vararg order, and within each wrapper its own order is kept;
     * empty wrappers add nothing.
     */
    private fun combineResults(vararg wrappers: SearchResultWrapper<out SearchResult>): List<SearchResult> {
        val flattenedList = mutableListOf<SearchResult>()
        wrappers.forEach { wrapper -> flattenedList.addAll(wrapper.results) }
        return flattenedList
    }

    /**
     * Unlike the container categories, hasMore comes from meta.page.hasMore, and a missing meta or
     * page counts as false.
     */
    private fun convertComments(response: CommentSearchResultsResponse?, converter: CommentSearchResultConverter): SearchResultWrapper<CommentSearchResult> {
        return response?.let {
            val hasMore = response.meta?.page?.hasMore ?: false
            // converter.mapList(response) produces the list, which then goes through
            // IncludedResponseConverter.convertAllSafely with the same converter.
            val convertedResults = IncludedResponseConverter.convertAllSafely(converter, converter.mapList(response))
            SearchResultWrapper(hasMore, convertedResults)
        }
                ?: SearchResultWrapper.empty()
    }

    // A missing container becomes an empty wrapper
    private fun <R : SearchResultResponse, E : SearchResult> convertContainer(response: SearchResultsResponse.ContainerResponse<R>?, converter: ResponseMapper<R, E>): SearchResultWrapper<E> {
        // The container's moreAvailable becomes the wrapper's hasMore flag, and its results are
        // converted through IncludedResponseConverter.convertAllSafely.
        return response?.let {
            SearchResultWrapper(response.moreAvailable, IncludedResponseConverter.convertAllSafely(converter, response.results))
        }
                ?: SearchResultWrapper.empty()
    }

    /**
     * Default paging uses a fixed page size of 40; the offset is derived by
     * PaginationHelper.offset from the response's page number and that size.
     */
    protected open fun buildPage(response: SearchResultsBundle,
                                 flattenedList: List<SearchResult>,
                                 projects: SearchResultWrapper<ProjectSearchResult>,
                                 tasklists: SearchResultWrapper<TaskListSearchResult>,
                                 tasks: SearchResultWrapper<TaskSearchResult>,
                                 messages: SearchResultWrapper<MessageSearchResult>,
                                 milestones: SearchResultWrapper<MilestoneSearchResult>,
                                 notebooks: SearchResultWrapper<NotebookSearchResult>,
                                 files: SearchResultWrapper<FileSearchResult>,
                                 events: SearchResultWrapper<CalendarEventSearchResult>,
                                 people: SearchResultWrapper<PersonSearchResult>,
                                 comments: SearchResultWrapper<CommentSearchResult>): SearchResultPage {
        // The limit stays 40 whatever the size of the flattened list, so it gives the page size
        // and not the number of results returned; the total comes from totalRecords.toLimit().
        return SearchResultPage(
                flattenedList = flattenedList, offset = PaginationHelper.offset(response.page, 40),
                limit = 40, total = response.totalRecords.toLimit(),
                projects = projects, tasklists = tasklists, tasks = tasks, messages = messages,
                milestones = milestones, notebooks = notebooks, files = files, events = events,
                people = people, comments = comments)
    }

    /**
     * Being final, the conversion and flattening order here is the same for every subclass, and
     * buildPage is the only point they can change.
     */
    final override fun mapEntity(response: SearchResultsBundle): SearchResultPage {
        val projects = convertContainer(response.projects, projectConverter)
        val tasklists = convertContainer(response.taskLists, taskListConverter)
        val tasks = convertContainer(response.tasks, taskConverter)
        val messages = convertContainer(response.messages, messageConverter)
        val milestones = convertContainer(response.milestones, milestoneConverter)
        val notebooks = convertContainer(response.notebooks, notebookConverter)
        val files = convertContainer(response.files, fileConverter)
        val events = convertContainer(response.events, eventConverter)
        val people = convertContainer(response.people, personConverter)
        // Comments go through convertComments because CommentSearchResultsResponse is not a
        // ContainerResponse.
        val comments = convertComments(response.comments, commentConverter)

        // The same wrapper objects are passed both flattened and one by one, so the flat list
        // holds exactly the wrappers' results, with projects first and comments last.
        return buildPage(response, combineResults(
                projects,
                tasklists,
                tasks,
                messages,
                milestones,
                notebooks,
                files,
                events,
                people,
                comments
        ), projects = projects, tasklists = tasklists, tasks = tasks, messages = messages,
                milestones = milestones, notebooks = notebooks, files = files, events = events,
                people = people, comments = comments)
    }
}
