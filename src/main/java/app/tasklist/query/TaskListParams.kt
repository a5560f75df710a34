/*
 * Holds a page request for a project's task lists, with a status filter and an optional text
 * filter that it exposes as searchText. Each new instance registers itself with RepoDelegate when
 * it is constructed. The nested StatusFilter maps a filter name to the raw statuses it covers.
 */
package app.tasklist.query

import app.cache.key2.PageKey
import data.access.params.RepoDelegate
import data.access.params.TextFilterable

class TaskListParams(
    val page: Int,
    val pageSize: Int,
    val projectId: Long,
    val status: String = TaskListParams.StatusFilter.ALL,
    val filterTerm: String? = null
) : PageKey(page, pageSize), TextFilterable {

    /**
     * The text filter is exposed through TextFilterable, so null means no text filtering.
     */
    override val searchText: String?
        get() = filterTerm

    /**
     * Registration happens inside the constructor, so every instance is registered, including
     * copies built only to compare with existing ones.
     */
    init {
        RepoDelegate.register(this)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusFilter {
        companion object {
            const val ACTIVE = "active"
            const val COMPLETED = "completed"
            const val ALL = "all"

            /**
             * Each filter expands into raw statuses: "active" gives new and reopened, "completed"
             * gives completed, and "all" gives all three. Any other string throws
             * UnsupportedOperationException. The status property is a plain String, so a bad value
             * is only caught here.
             */
            fun resolveStatuses(param: String): List<String> {
                return when (param) {
                    ACTIVE -> listOf("new", "reopened")
                    COMPLETED -> listOf("completed")
                    ALL -> listOf("new", "reopened", "completed")
                    else -> throw UnsupportedOperationException("Tasklist status $param is not supported!")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 50

        /**
         * Builds the first page, 50 items, with the default status "all" and no filter term.
         */
        fun forProject(projectId: Long): TaskListParams = TaskListParams(1, DEFAULT_PAGE_SIZE, projectId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskListParams) return false
        return page == other.page && pageSize == other.pageSize && projectId == other.projectId &&
            status == other.status && filterTerm == other.filterTerm
    }

    override fun hashCode(): Int {
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + projectId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (filterTerm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TaskListParams(page=$page, pageSize=$pageSize, projectId=$projectId, status=$status, filterTerm=$filterTerm)"
}
