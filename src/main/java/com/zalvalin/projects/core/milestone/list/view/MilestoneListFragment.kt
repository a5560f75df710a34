/*
 * Shows a project's milestones in a paginated, text-filterable list with swipe actions. The
 * project id goes from newInstance into the arguments, and handleArguments reads it and selects it
 * on the switcher presenter. onConfigureLayout builds the adapter with two swipe helpers and a
 * milestone delegate, setupRecyclerView attaches it, and onDestroyView drops it, so getAdapter
 * works only between those points. Date-range events are forwarded to the host activity.
 */
package com.zalvalin.projects.core.milestone.list.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableListAdapter
import com.zalvalin.projects.core.milestones.details.TaskDateListener
import com.zalvalin.projects.core.task.view.MilestoneListView
import com.zalvalin.projects.core.task.view.TaskItemView
import com.zalvalin.projects.core.task.view.TaskSelectableView
import com.zalvalin.projects.core.milestone.list.MilestoneUiModel
import com.zalvalin.projects.core.milestone.list.presenter.MilestoneListPresenter
import com.zalvalin.projects.core.milestone.list.view.row.MilestoneAdapter

class MilestoneListFragment : BaseTextFilterViewFragment<MilestoneListPresenter>(), MilestoneListView {

    lateinit var presenter: TaskItemView
    lateinit var textFilterPresenter: TaskSelectableView
    /**
     * Null outside the window from onConfigureLayout to onDestroyView.
     */
    private var adapter: FilterableListAdapter? = null

    companion object {
        @JvmField
        val TAG: String = MilestoneListFragment::class.java.name + "_TAG"
        /**
         * Private key, so only newInstance writes the project id and only handleArguments reads
         * it.
         */
        private val PROJECT_ID_ARG: String = MilestoneListFragment::class.java.simpleName + "_PROJECT_ID"

        /**
         * Example: newInstance(42) stores 42 under PROJECT_ID_ARG, and handleArguments later
         * passes 42 to switcherPresenter.select.
         */
        fun newInstance(projectId: Long): MilestoneListFragment {
            val fragment = MilestoneListFragment()
            val bundle = Bundle()
            bundle.putLong(PROJECT_ID_ARG, projectId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    // Sets a zero duration on the item animator
    private fun RecyclerView.disableItemAnimations() {
        // Does nothing when itemAnimator is null. Only change animations lose their duration, and
        // the other animations keep theirs.
        itemAnimator?.changeDuration = 0L
    }

    override fun handleArguments(args: Bundle?) {
        val projectId = BaseProjectsFragment.requireLongArgument(args, PROJECT_ID_ARG)
        switcherPresenter.select(projectId)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Throws if called before onConfigureLayout or after onDestroyView has cleared the adapter.
        return adapter!!
    }

    override fun initPresenters(savedInstanceState: Bundle?) {
        // This fragment is registered as the MilestoneListView for presenter before the base class
        // sets up the remaining presenters.
        registerPresenter(this, MilestoneListView::class.java, presenter)
        super.initPresenters(savedInstanceState)
    }

    override fun createSwitcherPresenter(): MilestoneListPresenter {
        // Wraps the item presenter and the text-filter presenter, so both lateinit fields must
        // already be assigned here.
        return MilestoneListPresenter(presenter, textFilterPresenter)
    }


    override fun setupSwitcher(switcherPresenter: MilestoneListPresenter) {
        registerTextAndSwitcherPresenters(this, MilestoneListView::class.java, textFilterPresenter, presenter, switcherPresenter)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(StringIds.milestones)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, ahead of any base-class work done in that call.
        ProjectsApplication.getCoreComponent().injectMilestoneListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the adapter was built around this view's recyclerView. getAdapter throws
        // until onConfigureLayout builds a new one.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is configured before super.onViewCreated runs.
        setupToolbar(view.findViewById(R.id.toolbar))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setProjectName(projectName: String?) {
        // When toolbar is null, the subtitle is skipped.
        toolbar?.setSubtitle(projectName)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val milestoneListAdapter = PaginatedTextFilterView(layoutInflater, recyclerView)
        milestoneListAdapter.setDiffCallback(DiffCallback())
        // Swipe to mark complete is offered only on items whose canMarkComplete() returns true.
        milestoneListAdapter.attachSwipeHelper(
            recyclerView,
            ResourceIds.markComplete,
            AppColors.markComplete
        ) { item: MilestoneUiModel -> item.canMarkComplete() }
        // A second helper on the same RecyclerView offers mark-incomplete only where
        // canMarkIncomplete() is true.
        milestoneListAdapter.attachSwipeHelper(
            recyclerView,
            ResourceIds.markIncomplete,
            AppColors.markIncomplete
        ) { item: MilestoneUiModel -> item.canMarkIncomplete() }
        // Milestone rows: a tap sends the item id to presenter.setSelectedId, and a swipe sends it
        // to switcherPresenter.onIdChanged.
        milestoneListAdapter.registerTypeAdapter(
            MilestoneUiModel::class.java,
            MilestoneAdapter(
                SwipeableItemAdapter.OnItemEventListener<MilestoneUiModel> { _, item -> presenter.setSelectedId(item.id) },
                SwipeableItemAdapter.OnSwipeListener<MilestoneUiModel> { _, item -> switcherPresenter.onIdChanged(item.id) }
            )
        )
        // Assigned only after every swipe action and delegate is registered, so getAdapter
        // returns a fully configured adapter.
        adapter = milestoneListAdapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.apply {
            layoutManager = ProjectsLinearLayoutManager(context)
            disableItemAnimations()
            // Qualified with this@ because inside apply the bare name would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@MilestoneListFragment.adapter
            // Declares that adapter content changes never change the RecyclerView's own size.
            setHasFixedSize(true)
        }
    }


    override fun onRangeChanged(milestoneId: Long, projectId: Long) {
        // Throws ClassCastException if the host activity does not implement
        // TaskDateListener.
        val listener = hostActivity as TaskDateListener
        listener.onRangeChanged(milestoneId, projectId)
    }

    override fun onDateRangeSelected(milestoneId: Long, projectId: Long, commentId: Long) {
        (hostActivity as TaskDateListener).onDateRangeSelected(milestoneId, projectId, commentId)
    }

    override fun getLabel() = "MilestoneList"
}
