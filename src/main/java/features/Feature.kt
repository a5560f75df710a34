package features

import com.zalvalin.projects.core.project.tabs.ProjectTab

/** A project feature that a toolbar opens: one of the project's tabs, drawn by the tab's icon. */
class Feature(val tab: ProjectTab) {
    val placeholderImage: Int get() = tab.iconRes
}
