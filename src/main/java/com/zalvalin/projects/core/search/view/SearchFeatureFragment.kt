/*
 * Shows search results as a paginated list whose rows come from an injected presenter, starting
 * from SearchArguments read out of the fragment arguments. onCreate injects dependencies, points
 * the presenter at the project and arguments, and registers it as the data-set and filter source.
 * onConfigureLayout builds the adapter and maps each result item class to a row delegate, and
 * setupRecyclerView then attaches that adapter to the list. Most row taps go to
 * presenter.showSortOptions, while recent-search rows refill the search view and submit it.
 * Navigation callbacks are passed on unchanged to an ActivityNavigator, and the filter menu title
 * is refreshed from the presenter's page index, sometimes after a short delay through a Handler.
 */
package com.zalvalin.projects.core.search.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.aggregate.AggregateView
import com.zalvalin.projects.core.notification.navigation.ActivityNavigator
import com.zalvalin.projects.core.resources.Enablable
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableListAdapter
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.common.view.search.SearchQueryTarget
import com.zalvalin.projects.core.search.SearchScreen
import com.zalvalin.projects.core.search.SearchView
import com.zalvalin.projects.core.search.items.CommentSearchItem
import com.zalvalin.projects.core.search.items.DateRangeSearchItem
import com.zalvalin.projects.core.search.items.FileSearchItem
import com.zalvalin.projects.core.search.items.MessageSearchItem
import com.zalvalin.projects.core.search.items.MilestoneItem
import com.zalvalin.projects.core.search.items.NotebookItem
import com.zalvalin.projects.core.search.items.PersonItem
import com.zalvalin.projects.core.search.items.ProjectItem
import com.zalvalin.projects.core.search.items.RecentSearchItem
import com.zalvalin.projects.core.search.items.SearchArguments
import com.zalvalin.projects.core.search.items.SearchTypeItem
import com.zalvalin.projects.core.search.items.SelectableSearchType
import com.zalvalin.projects.core.search.items.TaskItem
import com.zalvalin.projects.core.search.items.TaskListItem
import com.zalvalin.projects.core.search.view.adapter.CommentSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.EventSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.FallbackSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.FileSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.GenericDelegate
import com.zalvalin.projects.core.search.view.adapter.HeadingSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.MilestoneSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.NotebookSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.PersonDelegate
import com.zalvalin.projects.core.search.view.adapter.ProjectDelegate
import com.zalvalin.projects.core.search.view.adapter.RecentSearchAdapter
import com.zalvalin.projects.core.search.view.adapter.TaskDelegate
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The navigator defaults to a new ActivityNavigator, and every navigation callback below forwards
 * to it; onCreate configures it before any of them can be used.
 */
class SearchFeatureFragment(
    private val navigationDelegate: ActivityNavigator = ActivityNavigator()
) :
    PaginatedRecyclerViewFragment(), Enablable, SearchScreen, AggregateView {
    /**
     * Filled by injectSearchFeatureFragment in onCreate, and then used as the pagination source,
     * the action handler and the data-set and filter presenter.
     */
    @Inject
    lateinit var presenter: SearchView

    @Inject
    lateinit var imageDownloader: ImageLoader

    /**
     * Set in onConfigureLayout and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    private var adapter: FilterableListAdapter? = null

    /**
     * Cached in onPrepareOptionsMenu and cleared in onDestroyView; while it is null,
     * refreshMenuTitle changes nothing.
     */
    private var menuItem: MenuItem? = null

    /**
     * Read lazily from the fragment arguments that the companion's newFragment stores.
     */
    private val presenterModel: SearchArguments by typedArguments()

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so the
     * delayed title refresh runs on that thread.
     */
    private val handler = Handler()

    fun hasFloatingActionButton(): Boolean {
        return false
    }

    fun hasTabs(): Boolean {
        return false
    }

    /**
     * Reports the presenter's result count, not the number of adapter rows.
     */
    fun getTotalCount(): Int {
        return presenter.getResultCount()
    }

    /**
     * Stays enabled only while the presenter reports more results to load.
     */
    override fun isEnabled(): Boolean {
        return presenter.hasMoreResults()
    }

    override fun getPaginationSource(): MentionsPresenter<*>? {
        return presenter
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_feature, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed() {
        // Back submits the current query instead of falling through to default back handling.
        searchView.submitQuery()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because the lateinit presenter is read a few lines below and
        // would throw if it were unset.
        ProjectsApplication.getCoreComponent().injectSearchFeatureFragment(this)
        super.onCreate(savedInstanceState)
        navigationDelegate.configureWithoutFragments(this::requireActivity) { this }
        // The project is selected before showResults receives the arguments, and both run before
        // the presenter is registered as the data-set and filter source and initPresenters
        // restores saved state.
        presenter.selectEntity(presenterModel.projectId)
        presenter.showResults(presenterModel)
        registerDataSetPresenter(this, SearchScreen::class.java, presenter, true)
        registerFilterPresenter(this, SearchScreen::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onDestroyView() {
        // Passing a null token removes every pending callback, so a delayed title refresh cannot
        // fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Dropping the adapter and menu references after super.onDestroyView keeps stale view
        // objects from being held until the next view is created.
        adapter = null
        menuItem = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.search_filter -> {
                presenter.onSearchFilterSelected()
                // Reloading refreshes the title through the delayed path rather than
                // immediately.
                refreshMenuTitle(true)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With delayed set to true it posts a plain refreshMenuTitle call 50 ms later, for example
     * after the filter selection. Otherwise it sets the cached item's title from
     * presenter.getPageIndex().
     */
    private fun refreshMenuTitle(delayed: Boolean = false) {
        if (delayed) {
            // Update the title a moment later instead of right away
            handler.postDelayed({ refreshMenuTitle() }, 50)
        } else {
            if (menuItem != null) {
                menuItem?.setTitle(presenter.getPageIndex())
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu item is cached before the immediate refresh, so that refresh and later delayed
        // ones can reach it.
        menuItem = menu.findItem(R.id.search_filter)
        refreshMenuTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up before super.onViewCreated runs.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        setupToolbar(toolbar)
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        // Pull-to-refresh is turned off for this screen.
        setRefreshEnabled(false)
    }

    /**
     * The adapter gets stable ids and a DiffCallback, and all row types are registered before it
     * is stored. setupRecyclerView attaches whatever this.adapter holds at that point.
     */
    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val adapter = PaginatedTextFilterView(layoutInflater, recyclerView)
        adapter.setHasStableIds(true)
        adapter.setDiffCallback(DiffCallback())
        registerAdapterTypes(adapter)
        this.adapter = adapter
    }

    /**
     * An OFFLINE status keeps the base empty-state image, and every other status uses the
     * search-specific drawable; the title and message overrides below split the same way.
     */
    override fun getStartPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.OFFLINE -> super.getStartPosition(state)
            else -> R.drawable.search_empty
        }
    }

    override fun getEndPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.OFFLINE -> super.getEndPosition(state)
            else -> R.string.search_empty_title
        }
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return when (state) {
            LoadStatus.OFFLINE -> super.getCenterPosition(state)

            else -> R.string.search_empty_message
        }
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.run {
            layoutManager = ProjectsLinearLayoutManager(context)
            // The this@ qualifier is needed because inside run a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@SearchFeatureFragment.adapter
            // Fixed size tells the RecyclerView that adapter changes do not change its own
            // dimensions.
            setHasFixedSize(true)
        }
    }

    /**
     * A query runs only when the text is submitted, not on each keystroke.
     */
    override fun getQueryOn(): SearchQueryTarget.QueryOn {
        return SearchQueryTarget.QueryOn.TEXT_SUBMITTED
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search_feature_fragment, container, false)
    }

    override fun getLabel(): String {
        return "SearchFeature"
    }

    fun isRootScreen(): Boolean {
        return false
    }

    /**
     * The presenter also receives row actions.
     */
    override fun getActionHandler(): ActionListener? {
        return presenter
    }

    /**
     * This and each callback below pass their ids unchanged to the navigator; the screen itself
     * keeps no state for them.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        navigationDelegate.onFileMoved(fileId, fileVersionId)
    }

    override fun onFileDeleted(projectId: Long) {
        navigationDelegate.onFileDeleted(projectId)
    }

    override fun showDetails(projectId: Long) {
        navigationDelegate.showDetails(projectId)
    }

    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        navigationDelegate.onFileCopied(fileId, fileVersionId, commentId)
    }

    override fun showItem(projectId: Long) {
        navigationDelegate.showItem(projectId)
    }

    override fun openUri(uri: Uri) {
        navigationDelegate.openUri(uri)
    }

    override fun onRangeChanged(milestoneId: Long, projectId: Long) {
        navigationDelegate.onRangeChanged(milestoneId, projectId)
    }

    override fun onEventDeleted(eventId: Long) {
        navigationDelegate.onEventDeleted(eventId)
    }

    override fun onIdChanged(personId: Long) {
        navigationDelegate.onIdChanged(personId)
    }

    override fun onDateRangeSelected(milestoneId: Long, projectId: Long, commentId: Long) {

        navigationDelegate.onDateRangeSelected(milestoneId, projectId, commentId)
    }

    override fun setEndDate(projectId: Long) {

        navigationDelegate.setEndDate(projectId)
    }

    override fun onNoteDeleted(projectId: Long) {
        navigationDelegate.onNoteDeleted(projectId)
    }

    override fun onItemSelected(projectId: Long) {
        navigationDelegate.onItemSelected(projectId)
    }

    /**
     * There are two onTaskMoved overloads, one with two ids and one with three, and each forwards
     * to the navigator overload with the same parameters.
     */
    override fun onTaskMoved(notebookId: Long, commentId: Long) {
        navigationDelegate.onTaskMoved(notebookId, commentId)
    }

    override fun onTaskOpened(notebookId: Long) {
        navigationDelegate.onTaskOpened(notebookId)
    }

    override fun removeItem(projectId: Long) {
        navigationDelegate.removeItem(projectId)
    }

    override fun onTaskMoved(taskId: Long, projectId: Long, commentId: Long) {
        navigationDelegate.onTaskMoved(taskId, projectId, commentId)
    }

    override fun onTaskSelected(taskId: Long, projectId: Long) {
        navigationDelegate.onTaskSelected(taskId, projectId)
    }

    override fun deleteItem(projectId: Long) {
        navigationDelegate.deleteItem(projectId)
    }

    override fun openTask(projectId: Long) {
        navigationDelegate.openTask(projectId)
    }

    override fun showTasks(taskListId: Long, projectId: Long, showCompleted: Boolean) {
        navigationDelegate.showTasks(taskListId, projectId, showCompleted)
    }

    override fun onCommentDeleted(projectId: Long) {
        navigationDelegate.onCommentDeleted(projectId)
    }

    override fun onCommentUpdated(projectId: Long, searchTerm: String) {
        navigationDelegate.onCommentUpdated(projectId, searchTerm)
    }

    override fun onProjectRemoved(projectId: Long) {
        navigationDelegate.onProjectRemoved(projectId)
    }

    override fun onMessageMoved(messageId: Long, projectId: Long) {
        navigationDelegate.onMessageMoved(messageId, projectId)
    }

    override fun onMessageSent(messageId: Long, projectId: Long, replyId: Long) {
        navigationDelegate.onMessageSent(messageId, projectId, replyId)
    }

    /**
     * Builds fragments that carry SearchArguments; SearchFeatureActivity uses newFragment to
     * create its root fragment.
     */
    companion object :
        TypedFragmentArguments<SearchFeatureFragment, SearchArguments>() {
        override val fragmentKClass: KClass<SearchFeatureFragment> = SearchFeatureFragment::class
    }

    /**
     * Maps each item class to its row delegate and returns the same adapter. Most delegates send
     * the tapped item to presenter.showSortOptions.
     */
    private fun registerAdapterTypes(adapter: TypedRecyclerAdapter): TypedRecyclerAdapter {
        adapter.registerTypeAdapter(
            TaskItem::class.java,
            TaskDelegate { searchItem -> presenter.showSortOptions(searchItem) }
        )
        adapter.registerTypeAdapter(
            MessageSearchItem::class.java,
            GenericDelegate(R.layout.search_message_item) { searchItem ->
                presenter.showSortOptions(searchItem)
            })

        adapter.registerTypeAdapter(
            DateRangeSearchItem::class.java,
            EventSearchAdapter { dateRangeSearchItem ->
                presenter.showSortOptions(
                    dateRangeSearchItem
                )
            }
        )
        adapter.registerTypeAdapter(
            TaskListItem::class.java,
            GenericDelegate(R.layout.search_task_list_item) { taskListSearchItem ->
                presenter.showSortOptions(
                    taskListSearchItem
                )
            })

        adapter.registerTypeAdapter(
            MilestoneItem::class.java,
            MilestoneSearchAdapter { milestone -> presenter.showSortOptions(milestone) })

        adapter.registerTypeAdapter(
            PersonItem::class.java,
            PersonDelegate { person -> presenter.showSortOptions(person) })

        adapter.registerTypeAdapter(
            NotebookItem::class.java,
            NotebookSearchAdapter { notebook -> presenter.showSortOptions(notebook) })

        adapter.registerTypeAdapter(FileSearchItem::class.java,
            FileSearchAdapter(imageDownloader) { file -> presenter.showSortOptions(file) })

        adapter.registerTypeAdapter(ProjectItem::class.java,
            ProjectDelegate { project -> presenter.showSortOptions(project) })

        adapter.registerTypeAdapter(CommentSearchItem::class.java,
            CommentSearchAdapter { comment -> presenter.showSortOptions(comment) })

        // A recent-search row copies its stored query into the search view and submits it, so it
        // takes the same path as a query the user typed.
        adapter.registerTypeAdapter(RecentSearchItem::class.java, RecentSearchAdapter {
            searchView.queryText = it.query
            searchView.submitQuery()
        })

        // A selectable type row switches the presenter to that row's search type.
        adapter.registerTypeAdapter(SelectableSearchType::class.java,
            FallbackSearchAdapter { presenter.onTypeChanged(it.searchType) })

        // Heading rows are registered without a tap handler.
        adapter.registerTypeAdapter(SearchTypeItem::class.java, HeadingSearchAdapter())

        return adapter
    }

}
