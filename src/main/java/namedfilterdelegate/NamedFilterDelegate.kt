package namedfilterdelegate

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvalin.projects.core.project.tabs.ProjectTab
import filterbar.FilterBarView
import namedfilteradapter.NamedFilterAdapter
import namedfilterpresenter.NamedFilterListPresenter
import namedfilterview.NamedFilterListView

/** Shows a screen's named filters in its filter bar, from their presenter while the screen lives. */
class NamedFilterDelegate : NamedFilterListView, FilterBarView {
    private var adapter: NamedFilterAdapter? = null

    fun <V : NamedFilterListView> setUp(
        owner: LifecycleOwner,
        view: V,
        presenter: NamedFilterListPresenter,
        listener: NamedFilterAdapter.OnNamedFilterSelectedListener,
        viewClass: Class<V>,
        resources: Resources,
    ) {
        // The people filter goes through its presenter, which asks for the person; the others filter at once.
        adapter = NamedFilterAdapter(resources) {
            if (it == ProjectTab.PEOPLE) presenter.onPersonFilterTapped() else listener.onNamedFilterSelected(it)
        }
        presenter.attach(viewClass.cast(view)!!)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = presenter.detach()
        })
    }

    override fun filterProjectId(): Long = -1L

    override fun showNamedFilters(filters: List<ProjectTab>) {
        adapter?.filters = filters
    }

    /** The bar shows no dialogs: its screen opens the picker. */
    override fun showPersonPicker(requestCode: Int, projectId: Long, parentType: String, selectedId: Long) = Unit

    /** The people filter shows as on while it keeps a person. */
    override fun showPersonFilter(personId: Long) {
        adapter?.setSelected(ProjectTab.PEOPLE, personId != NamedFilterListPresenter.NO_PERSON)
    }

    override fun filterTitles(): List<String> = adapter?.titles().orEmpty()

    override fun isFilterSelected(index: Int) = adapter?.isSelected(index) == true

    override fun onFilterTapped(index: Int) {
        adapter?.onTapped(index)
    }
}
