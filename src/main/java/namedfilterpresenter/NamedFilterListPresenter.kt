package namedfilterpresenter

import android.content.Intent
import com.zalvalin.projects.core.project.tabs.ProjectTab
import namedfilterview.NamedFilterListView

/**
 * Offers an activity list's named filters: one for each kind of project item that activity is
 * reported on. Its filters open no picker, so a screen's results leave them as they are.
 */
class NamedFilterListPresenter {
    private var view: NamedFilterListView? = null

    fun attach(view: NamedFilterListView) {
        this.view = view
        view.showNamedFilters(FILTERS)
    }

    fun detach() {
        view = null
    }

    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    companion object {
        val FILTERS = listOf(
            ProjectTab.TASKS, ProjectTab.MILESTONES, ProjectTab.MESSAGES, ProjectTab.COMMENTS,
            ProjectTab.FILES, ProjectTab.NOTEBOOKS, ProjectTab.LINKS,
        )
    }
}
