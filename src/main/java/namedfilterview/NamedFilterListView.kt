package namedfilterview

import com.zalvalin.projects.core.project.tabs.ProjectTab

/** Shows the named filters that a list offers; the project they belong to, -1 for none. */
interface NamedFilterListView {
    fun filterProjectId(): Long
    fun showNamedFilters(filters: List<ProjectTab>)
}
