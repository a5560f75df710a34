/*
 * Holds a project's name and the options shown for it; each Option carries the string resource of
 * its pill's label.
 */
package optionsmodel

import androidx.annotation.StringRes
import com.zalvalin.projects.core.R

/** The options a project's sheet lists, as pills. */
data class ProjectOptionsState(val projectName: String, val options: List<Option>) {
    enum class Option(@StringRes val label: Int) {
        OPEN_PROJECT(R.string.project_option_open),
        PROJECT_DETAILS(R.string.project_option_details),
        ADD_SHORTCUT(R.string.project_option_add_shortcut),
    }
}
