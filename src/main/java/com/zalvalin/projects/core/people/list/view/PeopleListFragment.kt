/*
 * Shows the people list as a filterable, paged RecyclerView, with an empty state of its own for
 * the DEFAULT load state. onCreate injects the selector presenter and the text filter presenter,
 * and the fragment then registers both with the base together with a switcher presenter built from
 * them. onConfigureLayout builds the adapter, setupRecyclerView attaches it, and onDestroyView
 * drops it. A tap on a person goes to presenter.onItemSelected, and the selectNotebook callback
 * opens the details screen for an id.
 */
package com.zalvalin.projects.core.people.list.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.SectionItemFilter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorCallbacks
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorPresenter
import com.zalvalin.projects.core.notebook.selector.NotebookSelectorView
import com.zalvalin.projects.core.people.mapping.PersonItemModel
import com.zalvalin.projects.core.people.list.view.item.PersonListDelegate
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import javax.inject.Inject
import entity.lifecycle.DiffCallback

open class PeopleListFragment :
    BaseTextFilterViewFragment<TextFilterSwitcherPresenter<NotebookSelectorView>>(),
    NotebookSelectorView {

    companion object {
        /**
         * Prefixed with the class name so the key does not clash with other keys in the arguments
         * bundle.
         */
        private val projectIdArgKey = PeopleListFragment::class.java.name + "_ARG_project_id"

        /**
         * With a null projectId no arguments bundle is set at all; otherwise the id is stored
         * under projectIdArgKey.
         */
        fun create(projectId: Long? = null): PeopleListFragment {
            val fragment = PeopleListFragment()

            if (projectId != null) {
                fragment.arguments = Bundle().apply {
                    putLong(projectIdArgKey, projectId)
                }
            }

            return fragment
        }
    }

    /**
     * Both injected fields are filled by the injectPeopleListFragment call in onCreate, so nothing
     * may read them before that call.
     */
    @Inject
    lateinit var presenter: NotebookSelectorPresenter
    @Inject
    lateinit var textFilterPresenter: NotebookSelectorCallbacks

    /**
     * Non-null only between onConfigureLayout and onDestroyView, so getAdapter returns null while
     * there is no view.
     */
    private var adapter: TextFilterController? = null

    override fun isChecked(): Boolean {
        return false
    }

    /**
     * Reads both injected presenters, so it works only once the injection in onCreate has run.
     */
    override fun createSwitcherPresenter(): TextFilterSwitcherPresenter<NotebookSelectorView> {
        return TextFilterSwitcherPresenter(presenter, textFilterPresenter)
    }

    override fun getLabel(): String = "PeopleList"

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun initPresenters(savedInstanceState: Bundle?) {
        // Registered before the base check that a data set presenter is there.
        registerDataSetPresenter(this, NotebookSelectorView::class.java, presenter)
        super.initPresenters(savedInstanceState)
    }

    /**
     * Registers the text filter presenter, the selector presenter and the switcher under
     * NotebookSelectorView, with this fragment as their view.
     */
    override fun setupSwitcher(switcherPresenter: TextFilterSwitcherPresenter<NotebookSelectorView>) {
        registerTextAndSwitcherPresenters(
            this,
            NotebookSelectorView::class.java,
            textFilterPresenter,
            presenter,
            switcherPresenter
        )
    }

    /**
     * In the DEFAULT state this and the next two overrides give the empty-people drawable, title
     * and message; every other state falls back to the base values.
     */
    override fun getStartPosition(state: LoadStatus) = when (state) {
        LoadStatus.DEFAULT -> R.drawable.empty_people
        else -> super.getStartPosition(state)
    }

    override fun getEndPosition(state: LoadStatus) = when (state) {
        LoadStatus.DEFAULT -> R.string.empty_people_title
        else -> super.getEndPosition(state)
    }

    fun getTitleRes(): Int = R.string.people_list_title

    override fun getCenterPosition(state: LoadStatus) = when (state) {
        LoadStatus.DEFAULT -> R.string.empty_people_message
        else -> super.getCenterPosition(state)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // Set after the base setup, so this title replaces any title the base sets.
        toolbar.setTitle(R.string.people)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter fields are already set when the
        // base onCreate runs.
        ProjectsApplication.getCoreComponent().injectPeopleListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so it does not outlive the RecyclerView it was built for;
        // onConfigureLayout builds a new one for the next view.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is set up before super.onViewCreated runs.
        setupToolbar(toolbar)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        // Two row types share one adapter: PersonItemModel rows pass the tapped person to
        // presenter.onItemSelected, and TitledItem rows are section headers drawn with the section
        // layout.
        adapter = PaginatedTextFilterView(
            layoutInflater, recyclerView
        ).apply {
            registerTypeAdapter(
                PersonItemModel::class.java,
                PersonListDelegate(
                    object : SwipeableItemAdapter.OnItemEventListener<PersonItemModel> {
                        override fun onItemEvent(position: Int, person: PersonItemModel) {
                            presenter.onItemSelected(person)
                        }
                    }
                )
            )
            // The company sections the presenters group people into.
            registerTypeAdapter(TitledItem::class.java, SectionItemFilter(ResourceIds.sectionItemLayout))
            // Gives the adapter a DiffCallback to compare old and new lists.
            setDiffCallback(DiffCallback())
        }
    }

    /**
     * Starts PersonDetailsActivity from hostActivity for the given userId.
     */
    override fun selectNotebook(userId: Long) {
        startActivity(PersonDetailsActivity.createIntent(hostActivity, userId))
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        // Runs after the base setup, so the adapter and linear layout manager set here replace any
        // the base set.
        super.setupRecyclerView(context, inflater)
        recyclerView.apply {
            // The left side is the RecyclerView's own adapter from the apply receiver; the right
            // side is this fragment's field, which stays null until onConfigureLayout has run.
            adapter = this@PeopleListFragment.adapter
            layoutManager = ProjectsLinearLayoutManager(context)
        }
    }
}
