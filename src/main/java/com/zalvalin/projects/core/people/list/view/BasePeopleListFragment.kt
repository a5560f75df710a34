/*
 * Base fragment for people lists: it injects a list presenter and a text-filter presenter,
 * combines them in a switcher presenter, and shows rows through a multi-type adapter. A tapped row
 * goes to the list presenter, which can call back through PeopleListView to open person details or
 * set the toolbar subtitle. The adapter exists only between setupAdapter and onDestroyView.
 */
package com.zalvalin.projects.core.people.list.view

import multitype.MultiTypeAdapter
import peoplelist.PeopleListPresenter
import peoplelist.PeopleListView
import peoplelist.PeopleTextFilterPresenter
import peopleitems.PersonListItem
import peoplebinder.PersonItemBinder
import resources.IdRes
import resources.ResourceValues
import state.ScreenState
import switcher.PeopleListSwitcherPresenter
import listadapter.RecyclerAdapter
import persondetails.PersonDetailsArgs
import divider.DividerBinder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.person.details.view.PersonDetailsActivity
import javax.inject.Inject

abstract class BasePeopleListFragment : BaseTextFilterViewFragment<PeopleListSwitcherPresenter>(),
    PeopleListView {

    @Inject
    lateinit var textFilterPresenter: PeopleTextFilterPresenter

    @Inject
    lateinit var presenter: PeopleListPresenter

    /**
     * Null whenever no view exists; built in setupAdapter and cleared in onDestroyView.
     */
    private var adapter: RecyclerAdapter? = null

    override fun getLayoutResId(): Int {
        return ResourceValues.peopleListLayout
    }

    override fun getEmptyStateResId(state: ScreenState): Int {
        // Only the DEFAULT state gets the people-specific empty layout; every other state falls
        // back to the base resource.
        return when (state) {
            ScreenState.DEFAULT -> ResourceValues.peopleListEmptyState
            else -> super.getEmptyStateResId(state)
        }
    }

    override fun getLoadingStateResId(state: ScreenState): Int {
        return when (state) {
            ScreenState.DEFAULT -> ResourceValues.peopleListLoadingState
            else -> super.getLoadingStateResId(state)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)

        with(list) {
            // Reads the field, so it attaches whatever setupAdapter last built, or null if that
            // has not run yet.
            setAdapter(this@BasePeopleListFragment.adapter)
            layoutManager = ProjectsLinearLayoutManager(context)
        }
    }

    override fun setupAdapter(inflater: LayoutInflater) {
        super.setupAdapter(inflater)

        // The adapter is built with the list view; each PersonListItem row gets a click callback,
        // and a divider binder is added.
        adapter = MultiTypeAdapter(inflater, list).apply {
            register(PersonListItem::class.java, PersonItemBinder { position: Int, item ->
                this@BasePeopleListFragment.handleItemClick(position, item)
            })

            addDivider(DividerBinder())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter releases the list view it was built with once that view is gone.
        adapter = null
    }

    override fun setupPresenters() {
        super.setupPresenters()

        attachPresenter(this, PeopleListView::class.java, presenter)
    }

    override fun createSwitcherPresenter(): PeopleListSwitcherPresenter {
        // The switcher wraps the same injected list and text-filter instances that are attached
        // and registered elsewhere.
        return PeopleListSwitcherPresenter(presenter, textFilterPresenter)
    }

    override fun bindPresenter(presenter: PeopleListSwitcherPresenter) {
        // The parameter shadows the field: presenter here is the switcher, while this.presenter is
        // the list presenter.
        registerTextFilterAndSwitcher(this, PeopleListView::class.java, textFilterPresenter, this.presenter, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up before the base onViewCreated runs.
        setupToolbar(view.findViewById(IdRes.toolbar))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        toolbar.setTitle(ResourceValues.peopleListTitle)
    }

    private fun handleItemClick(position: Int, item: PersonListItem?) {
        // Only the item is passed on; the position is ignored.
        presenter.onPersonClicked(item!!)
    }

    override fun openPersonDetails(userId: Long) {
        startActivity(PersonDetailsActivity.createIntent(requireHostContext(), PersonDetailsArgs(userId)))
    }

    override fun setSubtitle(subtitle: CharSequence) {
        // If the toolbar is null, the subtitle is simply not set.
        toolbar?.subtitle = subtitle
    }
}
