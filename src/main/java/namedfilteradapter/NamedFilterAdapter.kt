/*
 * State holder for a filter bar. The filters and the selected set are Compose state, so
 * composables reading them recompose on change. Titles resolve through resources, and a tap
 * toggles a filter's selection, then tells the listener.
 */
package namedfilteradapter

import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zalvalin.projects.core.project.tabs.ProjectTab

/** Holds the named filters a bar shows, under their titles, and which are on; a tap turns one on or off. */
class NamedFilterAdapter(
    private val resources: Resources,
    private val listener: OnNamedFilterSelectedListener,
) {
    fun interface OnNamedFilterSelectedListener {
        fun onNamedFilterSelected(filter: ProjectTab)
    }

    var filters: List<ProjectTab> by mutableStateOf(emptyList())

    private var selected: Set<ProjectTab> by mutableStateOf(emptySet())

    fun titles(): List<String> = filters.map { resources.getString(it.titleRes) }

    /**
     * The index is into filters; an out-of-range index throws.
     */
    fun isSelected(index: Int) = filters[index] in selected

    fun setSelected(filter: ProjectTab, on: Boolean) {
        selected = if (on) selected + filter else selected - filter
    }

    fun onTapped(index: Int) {
        val filter = filters[index]
        // The listener hears every tap, whether it turns the filter on or off, after the selection
        // flips.
        selected = if (filter in selected) selected - filter else selected + filter
        listener.onNamedFilterSelected(filter)
    }
}
