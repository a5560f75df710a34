/*
 * Shows one project's hub: a header with avatar, title and category, and a grid of tab tiles and
 * timer groups, all driven by an injected ProjectTabsScreen presenter. onAttach injects and builds
 * the copy-link menu presenter, and onCreate passes the project id from the arguments and
 * registers this view. The view callbacks then fill the header and configure the RecyclerView.
 * Navigation requests are forwarded unchanged to ActivityNavigator, while duration and dialog
 * callbacks go through a TimerNavigator that is rebuilt in onViewCreated and cleared in
 * onDestroyView. newInstance stores the project id that onCreate requires.
 */
package com.zalvalin.projects.core.project.hub.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.common.view.android.recyclerview.GridSpacingItemDecoration
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.ProjectHubFragmentBinding
import com.zalvalin.projects.core.animation.ViewHolderAnimator
import com.zalvalin.projects.core.copylink.menu.CopyLinkMenuPresenter
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.listing.PageListener
import com.zalvalin.projects.core.toast.ToastMessenger
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.ui.view.CountView
import com.zalvalin.projects.core.navigation.ItemNavigator
import com.zalvalin.projects.core.projecthub.ProjectDetailsView
import com.zalvalin.projects.core.projecthub.di.TimerProviders
import com.zalvalin.projects.core.projecthub.adapter.ProjectHubAdapter
import com.zalvalin.projects.core.project.tabs.ProjectHubTile
import com.zalvalin.projects.core.projecthub.presenter.ProjectTabsScreen
import com.zalvalin.projects.core.project.tile.ProjectHubTab
import com.zalvalin.projects.core.project.tile.ProjectHubTabHolder
import com.zalvalin.projects.core.item.state.TimerGroup
import com.zalvalin.projects.core.item.view.TimerNavigator
import com.zalvalin.projects.core.item.view.mapping.TimerGroupAdapter
import javax.inject.Inject

class ProjectHubFragment
/**
 * Both parameters have defaults, which lets newInstance call the no-argument form.
 */
constructor(
        navigationViewDelegate: ActivityNavigator = ActivityNavigator(),
        projectsFragmentDelegate: ProjectsFragmentDelegate = ProjectsFragmentDelegate()
) : BaseRecyclerViewFragment(projectsFragmentDelegate), ProjectDetailsView, PageListener, ItemNavigator {

    // Built from the same delegate handed to the base class; only onPageSelected uses it.
    private val projectsDelegate: ToastMessenger = ToastMessenger.create(projectsFragmentDelegate)
    private val navigationDelegate: ActivityNavigator = navigationViewDelegate
    @Inject
    lateinit var presenter: ProjectTabsScreen

    private lateinit var copyLinkMenuOptionDelegate: CopyLinkMenuPresenter
    // Null until onCreateOptionsMenu runs, so setMenuItemVisible does nothing before then.
    private var copyLinkMenuItem: MenuItem? = null
    // Null until onConfigureLayout builds it; getAdapter and findIdentifierAt tolerate that.
    private var adapter: TypedRecyclerAdapter? = null
    // Created in onCreate as well as in each onViewCreated, so it is non-null before the first
    // view exists.
    private var callbacks: TimerNavigator? = null
    private var binding: ProjectHubFragmentBinding by viewBound()

    override fun getLabel(): String = "ProjectHub"

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun showTitle(url: String?) {
        // The url goes to the avatar image; no text title is touched.
        binding.avatarImage.setSmallImageURI(url)
    }

    override fun inflateContent(inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.project_hub_fragment, container, false)
    }

    override fun onDurationChanged(requestCode: Int,
                                   projectId: Long,
                                   taskId: Long,
                                   timerId: Long) {
        // callbacks is null from onDestroyView until onViewCreated runs again, so these forwards
        // are dropped in between.
        callbacks?.onDurationChanged(requestCode, projectId, taskId, timerId)
    }

    // The presenter itself serves as the action handler.
    override fun getActionHandler(): ActionListener {
        return presenter
    }

    override fun onBundleReady(bundle: Bundle) {
        callbacks?.onBundleReady(bundle)
    }

    override fun addToolbarOptionsMenuListeners() {
        // Relies on onAttach having set the lateinit delegate; if called earlier, the read would
        // throw.
        addToolbarOptionsMenuListener(copyLinkMenuOptionDelegate)
    }

    override fun setFlag(expanded: Boolean) {
        // The expansion state goes only to the copy-link presenter.
        copyLinkMenuOptionDelegate.onToggled(expanded)
    }

    fun setMenuItemVisible(visible: Boolean) {
        copyLinkMenuItem?.setVisible(visible)
    }

    override fun onButtonClick(fragmentTag: String, which: Int, bundle: Bundle?) {
        // Dialog results go to the TimerNavigator and are dropped while callbacks is null.
        callbacks?.onButtonClick(fragmentTag, which, bundle)
    }

    override fun onCancelled(fragmentTag: String, bundle: Bundle?) {
        callbacks?.onCancelled(fragmentTag, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must precede the CopyLinkMenuPresenter construction below, which reads the
        // lateinit presenter.
        ProjectsApplication.getCoreComponent().createTimeLogInjector(TimerProviders()).inject(this)
        // The check is on the host activity, not on this fragment, which implements ItemNavigator
        // itself; a host without it fails at attach time.
        if (requireActivity() !is ItemNavigator) {
            throw IllegalStateException("Containing Activity must implement " + ItemNavigator::class.java.simpleName)
        }
        copyLinkMenuOptionDelegate = CopyLinkMenuPresenter(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the navigator an activity lookup and a supplier of this fragment; activityOrThrow
        // is passed as a reference, not called here.
        navigationDelegate.configureWithoutFragments(this::activityOrThrow) { this }
        // The project id is pushed to the presenter before it is registered and initPresenters run.
        // readProjectId throws if arguments are null.
        presenter.onProjectChanged(readProjectId(arguments))
        registerDataSetPresenter(this, ProjectDetailsView::class.java, presenter)

        initPresenters(savedInstanceState)

        // A first TimerNavigator exists before any view, and onViewCreated replaces it with a new
        // one.
        callbacks = TimerNavigator(presenter) { this }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.project_hub, menu)
        // Kept for setMenuItemVisible; the same id is matched in onOptionsItemSelected.
        copyLinkMenuItem = menu.findItem(R.id.project_hub_menu_action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only callbacks is cleared here; binding is not reset in this method.
        callbacks = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.project_hub_menu_action -> {
                // Consumes the event; any other item falls through to the base handler.
                presenter.onTimeEntryUpdated()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProjectHubFragmentBinding.bind(view)
        callbacks = TimerNavigator(presenter) { this }
        // A tap on the card is reported to the presenter with no arguments.
        binding!!
                .cardView
                .setOnClickListener { presenter.onClicked() }
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)
    }

    override fun onItemSelected(itemId: Long) {
        navigationDelegate.onItemSelected(itemId)
    }

    private fun findIdentifierAt(position: Int): ProjectHubTab? {
        // Returns null when the adapter is not built yet or the holder cast yields null; the span
        // lookup then treats that position as a one-column cell.
        return (adapter?.getItem(position) as ProjectHubTabHolder?)?.tab
    }

    override fun setProjectName(projectName: String) {
        binding!!
                .projectHubTitle.text = projectName
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        // A fresh adapter is built each time the layout is configured, with stable ids and a
        // DiffCallback. TimerGroup rows are bound through the presenter, and ProjectHubTile clicks
        // are routed to presenter.showTab.
        adapter = TypedRecyclerAdapter(layoutInflater)
        adapter!!.setHasStableIds(true)
        adapter!!.setDiffCallback(DiffCallback())
        adapter!!.registerTypeAdapter(TimerGroup::class.java, TimerGroupAdapter(presenter))
        adapter!!.registerTypeAdapter(ProjectHubTile::class.java, ProjectHubAdapter { presenter.showTab(it) })
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)

        // This pixel gutter is used only as the list's top padding.
        val gutterDimen = resources.getDimensionPixelSize(R.dimen.project_hub_grid_spacing)

        recyclerView!!.setPadding(0, gutterDimen, 0, 0)
        recyclerView!!.setBackgroundResource(R.color.project_hub_background)
        val columnCount = resources.getInteger(R.integer.project_hub_column_count)
        val layoutManager = GridLayoutManager(context, columnCount)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: with a column count of 3, the TIMERS tile takes all 3 spans (a full
                // row) and every other position takes 1, so three such tiles share a row.
                return if ((findIdentifierAt(position) == ProjectHubTab.TIMERS)) columnCount else 1
            }
        })
        recyclerView!!.setLayoutManager(layoutManager)
        // The decoration receives the dimension resource id, not the pixel size
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(context, columnCount, R.dimen.project_hub_grid_spacing, R.dimen.project_hub_grid_spacing))
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.setItemAnimator(ViewHolderAnimator())
    }

    override fun showDetails(categoryInfo: CategoryInfoUiModel) {
        // Fills in the color and name before revealing the container that hideLoading hides again.
        binding!!
                .categoryView.setColor(categoryInfo.color)
        binding!!
                .categoryView.setName(categoryInfo.name)
        binding!!
                .projectHubCategoryContainer.visibility = View.VISIBLE
    }

    override fun navigateBack() {
        // Popping after state is saved or while detached is skipped, so a late navigateBack is
        // dropped rather than deferred.
        if (!isStateSaved && isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun hideLoading() {
        // Despite its name, this only hides the category container that showDetails reveals.
        binding!!
                .projectHubCategoryContainer.visibility = View.GONE
    }

    override fun findViewFor(identifier: ProjectHubTab): CountView? {
        // Looks up the count view by the tab's code through getCount; the result is nullable.
        return getCount(identifier.code)
    }

    override fun showItem(projectId: Long) {
        // This and the following navigation overrides, except onPageSelected, forward the project
        // id unchanged to ActivityNavigator.
        navigationDelegate.showItem(projectId)
    }

    override fun onFileDeleted(projectId: Long) {
        navigationDelegate.onFileDeleted(projectId)
    }

    override fun onNoteDeleted(projectId: Long) {
        navigationDelegate.onNoteDeleted(projectId)
    }

    override fun setEndDate(projectId: Long) {
        navigationDelegate.setEndDate(projectId)
    }

    override fun onCommentDeleted(projectId: Long) {
        navigationDelegate.onCommentDeleted(projectId)
    }

    override fun removeItem(projectId: Long) {
        navigationDelegate.removeItem(projectId)
    }

    override fun onPageSelected(objectTypeRes: Int) {
        // Page changes go to the toast messenger, not the navigator.
        projectsDelegate.onPageSelected(objectTypeRes)
    }

    override fun deleteItem(projectId: Long) {
        navigationDelegate.deleteItem(projectId)
    }

    override fun showDetails(projectId: Long) {
        navigationDelegate.showDetails(projectId)
    }

    override fun onCommentUpdated(projectId: Long, searchTerm: String) {
        navigationDelegate.onCommentUpdated(projectId, searchTerm)
    }

    override fun onIdSelected(id: Long) {
        // No-op.
    }

    companion object {
        /**
         * Both keys are built from the fully qualified class name plus a suffix.
         */
        private val TAG = ProjectHubFragment::class.java.name + "_TAG"
        private val ARG_PROJECT_ID_KEY = ProjectHubFragment::class.java.name + "_ARG_PROJECT_ID"

        val tagName: String
            get() = TAG

        /**
         * Stores the id under ARG_PROJECT_ID_KEY, which onCreate reads back through readProjectId.
         */
        fun newInstance(projectId: Long): ProjectHubFragment {
            val fragment = ProjectHubFragment()
            val extras = Bundle()
            extras.putLong(ARG_PROJECT_ID_KEY, projectId)
            fragment.arguments = extras
            return fragment
        }

        /**
         * Only a null Bundle is rejected; a Bundle lacking the key gives getLong's default of 0,
         * so onProjectChanged receives 0.
         */
        private fun readProjectId(bundle: Bundle?): Long {
            if (bundle == null) {
                throw IllegalArgumentException("You must provide a projectId")
            }
            return bundle.getLong(ARG_PROJECT_ID_KEY)
        }
    }
}
