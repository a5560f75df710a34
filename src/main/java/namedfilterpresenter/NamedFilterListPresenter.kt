package namedfilterpresenter

import android.app.Activity
import android.content.Intent
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.project.tabs.ProjectTab
import com.zalvalin.projects.core.util.getParcelableResult
import namedfilterview.NamedFilterListView

/**
 * Offers an activity list's named filters: one for each kind of project item that activity is
 * reported on, and the people filter, which asks for a person and keeps that person's activity.
 */
class NamedFilterListPresenter {
    private var view: NamedFilterListView? = null
    private var personId = NO_PERSON

    fun attach(view: NamedFilterListView) {
        this.view = view
        view.showNamedFilters(FILTERS)
    }

    fun detach() {
        view = null
    }

    /** The people filter asks for a person as it goes on, and shows everyone again as it goes off. */
    fun onPersonFilterTapped() {
        val view = view ?: return
        if (personId == NO_PERSON) {
            view.showPersonPicker(PERSON_REQUEST, view.filterProjectId(), PARENT_TYPE, personId)
        } else {
            showPerson(NO_PERSON)
        }
    }

    /** The picker's answer: the filter holds one person, the last picked; with none picked, everyone shows. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PERSON_REQUEST || resultCode != Activity.RESULT_OK || data == null) return
        showPerson(getParcelableResult<PickerResult>(data).selectedIds.lastOrNull() ?: NO_PERSON)
    }

    private fun showPerson(id: Long) {
        personId = id
        view?.showPersonFilter(id)
    }

    companion object {
        const val NO_PERSON = -1L
        private const val PERSON_REQUEST = 571
        /** The list is no item's: the picker offers everyone on the site. */
        private const val PARENT_TYPE = "activity"

        val FILTERS = listOf(
            ProjectTab.TASKS, ProjectTab.MILESTONES, ProjectTab.MESSAGES, ProjectTab.COMMENTS,
            ProjectTab.FILES, ProjectTab.NOTEBOOKS, ProjectTab.LINKS, ProjectTab.PEOPLE,
        )
    }
}
