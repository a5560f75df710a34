/*
 * A subclass of SearchResultPageConverter2 that keeps the base class's conversion and flattening
 * of the search categories and replaces only the final page-building step. The base mapEntity
 * converts each category, joins the results into one list and then calls buildPage, so this
 * override receives wrappers that are already converted. The constructor passes all ten converters
 * unchanged to the base class. The response bundle reaches buildPage but is not read here, so the
 * server's page number and total record count have no effect on the page built.
 */
package app.search.di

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
import com.zalvalin.projects.data.search.api.response.SearchResultsBundle

/**
 * This search result page converter returns the whole flattened list of search results as one page:
 * it starts at 0, and its count and total are the size of that list.
 */
class FlatSearchResultPageConverter(
        projectConverter: ProjectSearchResultConverter,
        taskListConverter: TaskListSearchResultConverter,
        taskConverter: TaskSearchResultConverter,
        messageConverter: MessageSearchResultConverter,
        milestoneConverter: MilestoneSearchResultConverter,
        notebookConverter: NotebookSearchResultConverter,
        fileConverter: FileSearchResultConverter,
        eventConverter: CalendarEventSearchResultConverter,
        personConverter: PersonSearchResultConverter,
        commentConverter: CommentSearchResultConverter) : SearchResultPageConverter2(
        projectConverter, taskListConverter, taskConverter, messageConverter, milestoneConverter, notebookConverter,
        fileConverter, eventConverter, personConverter, commentConverter) {


    /**
     * The base class's final mapEntity calls this after every category is converted, and
     * overriding it is the only way this class changes the output.
     */
    public override fun buildPage(response: SearchResultsBundle,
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
        // The count comes from the flattened list, not from the response's totalRecords; for
        // example, 3 projects and 2 tasks give offset 0, limit 5 and total 5, while an empty
        // response gives limit 0 and total 0.
        val count = flattenedList.size
        // The per-category wrappers pass through untouched, so their hasMore flags still carry the
        // server's values even though the page reports itself as complete.
        return SearchResultPage(
                flattenedList = flattenedList, offset = 0, limit = count, total = count,
                projects = projects, tasklists = tasklists, tasks = tasks, messages = messages,
                milestones = milestones, notebooks = notebooks, files = files, events = events,
                people = people, comments = comments)
    }
}
