package namedfilterview

import com.zalvalin.projects.core.project.tabs.ProjectTab

/**
 * Shows the named filters that a list offers; the project they belong to, -1 for none; the person
 * picker of the people filter, and the person it keeps (-1 for everyone).
 */
interface NamedFilterListView {
    fun filterProjectId(): Long
    fun showNamedFilters(filters: List<ProjectTab>)
    fun showPersonPicker(requestCode: Int, projectId: Long, parentType: String, selectedId: Long)
    fun showPersonFilter(personId: Long)
}
