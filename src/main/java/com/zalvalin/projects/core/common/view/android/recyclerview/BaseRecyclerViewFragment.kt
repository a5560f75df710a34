/*
 * Base fragment for list screens: it builds a speed-dial fab screen that wraps a content layout
 * with an app bar, banner, search bar, named filter row, swipe refresh, empty and loading
 * containers and a recycler view. onAttach creates the FilterableListController and resolves the
 * loading colours. onCreateView inflates the fab screen and nests the inflateContent layout inside
 * it. onViewCreated binds the views and runs the setup hooks in a fixed order, and onDestroyView
 * releases the delegates and resets every view property. Calls from the implemented view
 * interfaces are forwarded to the swipe refresh delegate, the list controller, the filter row, the
 * banner or the search view.
 */
package com.zalvalin.projects.core.common.view.android.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.util.setVisibleState
import app.observable.Identifiable
import view.callback.ToggleControl
import app.ui.feedback.FeedbackListener
import app.property.ResettableProperty
import app.property.ObservableDelegates
import com.google.android.material.appbar.AppBarLayout
import com.leinardi.android.speeddial.SpeedDialOverlayLayout
import com.leinardi.android.speeddial.SpeedDialView
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.FilterableListController
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.android.views.ProjectsBannerView
import com.zalvalin.projects.core.common.view.delegate.AppBarScrollDelegate
import com.zalvalin.projects.core.common.view.delegate.LinearAppBarDelegate
import com.zalvalin.projects.core.common.view.fab.FabController
import com.zalvalin.projects.core.common.view.fab.SpeedDialPresenter
import com.zalvalin.projects.core.common.view.filter.named.NamedFilterRowLayout
import com.zalvalin.projects.core.common.view.search.SearchFilterController
import com.zalvalin.projects.core.common.view.search.TeamworkSearchView
import com.zalvalin.projects.core.common.view.search.SearchQueryTarget.QueryOn
import com.zalvalin.projects.core.filter.picker.view.SavedFilterPickerFragment
import com.zalvalin.projects.core.filter.picker.model.FilterPickerArguments
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import com.zalvalin.projects.core.ui.view.ActionHandlerHolder
import com.zalvalin.projects.core.ui.view.CountView
import com.zalvalin.projects.core.ui.view.ItemListView
import com.zalvalin.projects.core.ui.view.SelectionView
import com.zalvalin.projects.core.ui.view.VisibilityView
import com.zalvalin.projects.core.ui.comment.CommentActions
import com.zalvalin.projects.core.ui.comment.CommentView
import com.zalvalin.projects.core.list.item2.ItemKey
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView
import com.zalvalin.projects.core.ui.mention.MentionView
import com.zalvalin.projects.core.status.LoadStatus

/**
 * Most interface methods below are thin forwards, so which helper answers a call depends on the
 * view interface it comes from.
 */
abstract class BaseRecyclerViewFragment :
    BaseProjectsFragment,
    ToggleControl,
    ItemListView,
    MentionView,
    CommentView,
    SelectionView,
    CountView,
    CommentListView,
    VisibilityView,
    ActionHandlerHolder {

    /**
     * Created in onAttach by createAdapter, so it exists before any view. onViewCreated attaches
     * the recycler view and onDestroyView detaches it. Reading it before onAttach throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSetViewDelegate: FilterableListController
    /**
     * Only set when the layout contains an AppBarLayout with id appbar. Without one it stays null,
     * and setCount then fails its check.
     */
    private var scrollDelegate: AppBarScrollDelegate? = null
    /**
     * Created in setupSwipeRefresh and released and nulled in onDestroyView. While it is null,
     * every call made through it with ?. does nothing.
     */
    private var swipeRefreshDelegate: SwipeRefreshDelegate? = null

    /**
     * Resolved in onAttach and zero until then. The primary colour tints the progress bar when a
     * swipe starts; the secondary colour restores it when a swipe resets.
     */
    private var loadingColorPrimary: Int = 0
    private var loadingColorSecondary: Int = 0

    // App Bar
    private var appBarLayout: AppBarLayout? = null

    // Banner
    private var bannerView: ProjectsBannerView? = null

    // Search
    private val searchViewProperty: ResettableProperty<Any, TeamworkSearchView> = ObservableDelegates.create()
    /**
     * Delegated to a resettable property so that onDestroyView can drop the reference; the same
     * pattern is used for each view property below.
     */
    protected var searchView: TeamworkSearchView by searchViewProperty

    // Filters
    private val namedFiltersLayoutProperty: ResettableProperty<Any, NamedFilterRowLayout> = ObservableDelegates.create()
    protected var namedFiltersLayout: NamedFilterRowLayout by namedFiltersLayoutProperty

    // Views for state.
    private val swipeRefreshLayoutProperty: ResettableProperty<Any, SwipeRefreshLayout> = ObservableDelegates.create()
    protected var swipeRefreshLayout: SwipeRefreshLayout by swipeRefreshLayoutProperty

    private val emptyStateContainerProperty: ResettableProperty<Any, ScrollView> = ObservableDelegates.create()
    protected var emptyStateContainer: ScrollView by emptyStateContainerProperty

    private val loadingStateContainerProperty: ResettableProperty<Any, ViewGroup> = ObservableDelegates.create()
    protected var loadingStateContainer: ViewGroup by loadingStateContainerProperty

    private val loadingProgressBarProperty: ResettableProperty<Any, ProgressBar> = ObservableDelegates.create()
    protected var loadingProgressBar: ProgressBar by loadingProgressBarProperty

    private val recyclerViewProperty: ResettableProperty<Any, RecyclerView> = ObservableDelegates.create()
    protected var recyclerView: RecyclerView by recyclerViewProperty

    private val fabProperty: ResettableProperty<Any, SpeedDialView> = ObservableDelegates.create()
    protected var fab: SpeedDialView by fabProperty

    /**
     * Returned by getContainerId, getInsetTop and getInsetBottom, so the base class sees the
     * content container, the recycler view and the empty state container by id.
     */
    @IdRes private val containerId: Int = R.id.content_container
    @IdRes private val insetTop: Int = R.id.recycler_view
    @IdRes private val insetBottom: Int = R.id.empty_state_container

    protected constructor() : super()

    protected constructor(delegate: ProjectsFragmentDelegate) : super(delegate)

    override fun getInputText(): String = resources.getString(R.string.general_filters)

    override fun getContainerId(): Int = containerId

    /**
     * Reports false when no swipe refresh delegate exists, such as before setup or after
     * onDestroyView.
     */
    override fun isExpanded(): Boolean = swipeRefreshDelegate?.isExpanded() ?: false

    protected abstract fun getAdapter(): RecyclerView.Adapter<*>?

    /**
     * Return 0 to not update description.
     *
     * @return String id
     */
    @StringRes
    open fun getFabDescriptionRes(): Int = 0

    /**
     * Open so that subclasses can hand out another controller; by default it is the one built in
     * onAttach.
     */
    open protected fun getDataSetViewDelegate(): FilterableListController = dataSetViewDelegate

    protected open fun getSearchViewHintRes(): Int {
        return R.string.search_hint
    }

    open protected fun getCommentActions(): CommentActions? {
        return null
    }

    override fun getInsetTop(): Int = insetTop

    override fun getInsetBottom(): Int = insetBottom

    /**
     * Inflated with a null parent, hence the InflateParams suppression. The fab layout becomes the
     * fragment's root and the inflateContent result goes into fragment_root_container. The method
     * is final, so subclasses change the content through inflateContent instead.
     */
    @SuppressLint("InflateParams")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fabScreenLayout = inflater.inflate(R.layout.fragment_fab_screen, null, false)

        // Find the view group for inflating the default content
        val rootContainer = fabScreenLayout.findViewById<ViewGroup>(R.id.fragment_root_container)

        // Setup the fab
        fab = fabScreenLayout.findViewById(R.id.speeddial_fab)
        // The overlay is handed to the fab so the speed dial menu can dim the screen behind it.
        val overlay: SpeedDialOverlayLayout = fabScreenLayout.findViewById(R.id.fab_overlay)
        fab.setOverlayLayout(overlay)

        // Inflate default layout with override from fragment
        rootContainer.addView(inflateContent(inflater, container, savedInstanceState))

        return fabScreenLayout
    }

    /**
     * Inflates the content placed inside the fab screen layout. Override to supply another layout.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return the inflated layout.
     */
    open protected fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // container is passed only for layout params with attachToRoot false, because onCreateView
        // adds the result to the root container itself.
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    /**
     * appBarLayout and bannerView are nullable, so content layouts may leave them out. The other
     * views are stored in non-null delegated properties.
     */
    private fun bindViews(view: View) {
        // App Bar
        appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar)

        // Banner
        bannerView = view.findViewById<ProjectsBannerView>(R.id.banner_view)

        // Search
        searchView = view.findViewById(R.id.search_bar)

        // Filters
        namedFiltersLayout = view.findViewById(R.id.filter_row)

        // Swipe Refresh
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        // Empty state
        emptyStateContainer = view.findViewById(R.id.empty_state_container)

        // Loading state
        loadingStateContainer = view.findViewById(R.id.loading_state_container)

        // Loading progress
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)

        // Recycler View
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    /**
     * Order matters: bindViews runs first because every later step reads bound views.
     * onConfigureLayout runs before setupRecyclerView, the scroll delegate needs the app bar, and
     * the base class's onViewCreated runs only after all of this is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)

        val context = getContextOrThrow()

        // Let subclasses adjust the layout
        onConfigureLayout(layoutInflater)
        setupRecyclerView(context, layoutInflater)

        // Notify listener that the view is ready
        onRecyclerViewReady(recyclerView)

        // Setup search view.
        setupSearchView()

        // Banner
        setupBanner()

        // Swipe refresh
        setupSwipeRefresh()

        // Setup fab
        setupFab()

        // Scroll Delegate
        val appBarLayout = appBarLayout
        // Screens without an app bar get no scroll delegate.
        if (appBarLayout != null) {
            scrollDelegate = createScrollDelegate(appBarLayout, recyclerView)
        }

        // DataSet delegate
        dataSetViewDelegate.setRecyclerView(recyclerView)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Create the appropriate scroll delegate.
     *
     * @param appBarLayout
     * @param recyclerView
     * @return
     */
    protected open fun createScrollDelegate(
            appBarLayout: AppBarLayout?,
            recyclerView: RecyclerView
    ): AppBarScrollDelegate {
        // Default delegate for a linear list. Subclasses with another layout manager can override
        // this method.
        return LinearAppBarDelegate(
                getContextOrThrow(),
                appBarLayout,
                recyclerView
        )
    }

    /**
     * Only called from setupFab, and only when the fragment is a FeedbackListener.
     */
    open protected fun onFabCreated(speedDial: FabController) {}

    /**
     * Set up the fab.
     */
    @CallSuper
    open protected fun setupFab() {
        // The fab appears only on fragments that implement FeedbackListener and is hidden on all
        // others. An empty speed-dial callback calls onDismissed, and a selected action passes its
        // value to setDuration. Overrides must call super because of @CallSuper.
        if (this is FeedbackListener) {
            val listener = (this as FeedbackListener)

            // Set fab description.
            setFabContentDescription()

            fab.show()

            // Set up the speed dial menu
            val fabController = SpeedDialPresenter(requireContext(), fab)
            fabController.emptyCallback = { listener.onDismissed() }
            fabController.actionSelectedListener = { listener.setDuration(it) }

            // Notify the fragment.
            onFabCreated(fabController)
        } else {
            fab.hide()
        }
    }

    /**
     * A resource id of 0 leaves the fab's existing content description untouched; any other id
     * replaces it with that string.
     */
    private fun setFabContentDescription() {
        @StringRes val res = getFabDescriptionRes()
        if (res != 0) {
            fab.contentDescription = getString(res)
        }
    }

    open protected fun isSearchSubmitEnabled(): Boolean {
        return true
    }

    open protected fun isSearchIconVisible(): Boolean {
        return true
    }

    /**
     * Return the type of filter updates.
     */
    protected open fun getQueryOn(): QueryOn {
        // By default the filter updates on each text change rather than on submit.
        return QueryOn.TEXT_CHANGED
    }

    /**
     * Builds a SearchFilterController and binds it to searchView. hostActivity is passed as a
     * lambda, so it is read when the controller calls it. When the search bar is outside the app
     * bar, each query change also expands the app bar with animation; inside it, no callback is
     * passed.
     */
    protected fun setupSearchView() {
        val searchTextDescription = getString(getSearchViewHintRes())

        // Expand the app bar on query changes when the search bar is outside of it.
        val onQueryChanged: ((String) -> Unit)? = if (!isSearchBarInAppBar) {
            { _ -> expandAppBar(true, true) }
        } else {
            null
        }

        // Search
        SearchFilterController(
            { hostActivity },
            getFilterPresenter(),
            getAdapter(),
            recyclerView,
            searchView,
            hasFilterableAdapter(),
            isSearchIconVisible(),
            isSearchSubmitEnabled(),
            searchTextDescription,
            getQueryOn(),
            onQueryChanged,
            null
        ).bindSearchView()
    }

    /**
     * Both conditions must hold: the adapter implements TextFilterController and a filter
     * presenter exists. Either one missing gives false.
     */
    protected fun hasFilterableAdapter(): Boolean {
        return getAdapter() is TextFilterController && getFilterPresenter() != null
    }

    /**
     * Returns true if the search bar has a parent inside of app bar.
     */
    private val isSearchBarInAppBar: Boolean
        get() = appBarLayout?.findViewById<View>(R.id.search_bar) != null

    /**
     * Returns true if the filter row has a parent inside of app bar.
     */
    private val isFilterRowInAppBar: Boolean
        get() = appBarLayout?.findViewById<View>(R.id.filter_row) != null

    /**
     * @param expand
     * @param animate
     */
    private fun expandAppBar(expand: Boolean, animate: Boolean) {
        // Does nothing when the layout has no app bar.
        appBarLayout?.setExpanded(expand, animate)
    }

    /**
     * Sets up swipe refresh container and decorators.
     */
    protected fun setupSwipeRefresh() {
        // The delegate coordinates the swipe layout with the loading and empty containers. A pull
        // to refresh goes to the action handler's onAction.
        swipeRefreshDelegate = SwipeRefreshDelegate(
            swipeRefreshLayout,
            loadingStateContainer,
            emptyStateContainer,
            LoadingColors()
        )

        // Set up content refresh.
        swipeRefreshLayout.setOnRefreshListener { getActionHandler().onAction() }
    }

    /**
     * The controller is created here, before any view exists, so createAdapter overrides must not
     * touch views. The colours are resolved with the context being attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        dataSetViewDelegate = createAdapter()

        this.loadingColorPrimary = ContextCompat.getColor(
            context,
            R.color.loading_color_primary
        )
        this.loadingColorSecondary = ContextCompat.getColor(
            context,
            R.color.loading_color_secondary
        )
    }

    protected open fun createAdapter(): FilterableListController {
        // getAdapter is passed as a lambda, so the controller reads the current adapter each time
        // it calls it rather than once now.
        return FilterableListController { getAdapter() }
    }

    protected open fun setupRecyclerView(context: Context, inflater: LayoutInflater)
    {}

    protected open fun onRecyclerViewReady(recyclerView: RecyclerView)
    {}

    /**
     * Called before [setupRecyclerView].
     */
    protected open fun onConfigureLayout(layoutInflater: LayoutInflater)
    {}

    protected open fun onFabCreatedPlaceholder() {}

    /**
     * After this, calls that go through the swipe delegate do nothing. The controller no longer
     * holds the old recycler view, and every view property is reset until the next onViewCreated
     * binds new views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Release swipe refresh delegate.
        swipeRefreshDelegate?.release()
        swipeRefreshDelegate = null

        // Detach the recycler view from the data set delegate.
        dataSetViewDelegate.setRecyclerView(null)

        // Drop all view references; a new view is created on the next view creation.
        appBarLayout = null
        bannerView = null
        searchViewProperty.reset()
        namedFiltersLayoutProperty.reset()
        swipeRefreshLayoutProperty.reset()
        emptyStateContainerProperty.reset()
        loadingStateContainerProperty.reset()
        loadingProgressBarProperty.reset()
        recyclerViewProperty.reset()
        fabProperty.reset()
    }

    /**
     * Does nothing while the swipe refresh delegate is absent.
     */
    override fun setLoading(loading: Boolean) {
        swipeRefreshDelegate?.setLoading(loading)
    }

    /**
     * Clears the controller's data set; subclasses that override it decide whether to keep this.
     */
    open fun onAction() {
        dataSetViewDelegate.clearDataSet()
    }

    /**
     * Returns null when the holder for that stable id is not laid out, or when the holder does not
     * implement CountView.
     */
    protected fun getCount(id: Long): CountView? {
        val viewHolder = recyclerView.findViewHolderForItemId(id)
        return viewHolder as? CountView
    }

    override fun setCount(position: Int) {
        // Throws IllegalStateException when no scroll delegate was created, which happens whenever
        // the layout has no app bar.
        check(scrollDelegate != null) {
            "You must call createScrollToItemViewDelegate() before trying to scroll"
        }
        scrollDelegate!!.setCount(position)
    }

    /**
     * Search visibility is recomputed after each list update, so the search bar shows only when
     * hasFilterableAdapter holds (unless updateSearchVisibility is overridden).
     */
    override fun showItems(items: List<Identifiable>) {
        dataSetViewDelegate.showItems(items)

        // Apply filter on the search bar
        applySearchVisibility()
    }

    open fun setRefreshEnabled(enabled: Boolean) {
        swipeRefreshDelegate?.setEnabled(enabled)
    }

    /**
     * The item list screens' (item.view.ItemListView) name for [setRefreshEnabled].
     */
    open fun setFlag(newFlagState: Boolean) = setRefreshEnabled(newFlagState)

    /**
     * Same effect as setRefreshEnabled, but this version cannot be overridden here.
     */
    override fun setEnabled(enabled: Boolean) {
        swipeRefreshDelegate?.setEnabled(enabled)
    }

    override fun setSelected(selected: Boolean) {
        dataSetViewDelegate.setSelected(selected)
    }

    /**
     * A finished swipe hides the loading container.
     */
    override fun onSwipeEnd() {
        super.onSwipeEnd()
        hideLoadingContainer()
    }

    override fun onSwipeStart() {
        super.onSwipeStart()
        // Multiplies the indeterminate drawable by the primary loading colour while a swipe is in
        // progress.
        val drawable = loadingProgressBar.indeterminateDrawable
        drawable.colorFilter = PorterDuffColorFilter(
            loadingColorPrimary,
            PorterDuff.Mode.MULTIPLY
        )
    }

    override fun hideLoading() = hideLoadingContainer()

    override fun isSearchVisible(): Boolean = searchView.visibility == View.VISIBLE

    /**
     * Mentions are enabled only while isActive reports true.
     */
    override fun isMentionEnabled(): Boolean = isActive()

    override fun insertMention(status: LoadStatus): Boolean = shouldInsertMention(status)

    private fun hideLoadingContainer() {
        loadingStateContainer.visibility = View.GONE
    }

    private fun showLoadingContainer() {
        loadingStateContainer.visibility = View.VISIBLE
    }

    /**
     * Returns the progress bar to the secondary colour once a swipe ends without refreshing.
     */
    override fun onSwipeReset() {
        super.onSwipeReset()
        // Reset loading color.
        val drawable = loadingProgressBar.indeterminateDrawable
        drawable.colorFilter = PorterDuffColorFilter(
            loadingColorSecondary,
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * A cancelled swipe replaces the empty screen with the loading container.
     */
    override fun onSwipeCancel() {
        super.onSwipeCancel()
        hideEmptyScreen()
        showLoadingContainer()
    }

    /**
     * The base class handles its own loading state first, then the data set presenter is told.
     */
    override fun showLoading() {
        super.showLoading()
        getDataSetPresenter().showLoading()
    }

    override fun requestLoadingScreen() {
        super.requestLoadingScreen()
        getDataSetPresenter().requestLoadingScreen()
    }

    /**
     * Scrolls the empty state container back to the top, so the next time it is shown it starts at
     * the top.
     */
    override fun hideEmptyScreen() {
        super.hideEmptyScreen()
        emptyStateContainer.scrollTo(0, 0)
    }

    override fun setInputText(title: String) {
        // Throws IllegalArgumentException if the content layout has no banner_view. The banner is
        // shown with the given title.
        val banner = requireNotNull(bannerView)
        banner.setTitle(title)
        banner.setVisibility(true)
    }

    override fun clearInput() {
        requireNotNull(bannerView).setVisibility(false)
    }

    /**
     * Three cases: a null listener clears it; a filter row inside the app bar gets the listener as
     * is; a row outside it gets a wrapper that expands the app bar first. For example, selecting
     * key 42 outside the app bar expands the bar, then calls listener(42).
     */
    override fun setOnCommentSelected(listener: ((Long) -> Unit)?) {
        if (listener == null) {
            namedFiltersLayout.setSelectedFilterChangeListener(null)
        } else if (isFilterRowInAppBar) {
            namedFiltersLayout.setSelectedFilterChangeListener(listener)
        } else {
            // The filter row is outside of the app bar, so expand the app bar on selection.
            val callback = { filterKey : Long ->
                // Expand app bar.
                expandAppBar(true, true)

                listener(filterKey)
            }

            // Set the listener.
            namedFiltersLayout.setSelectedFilterChangeListener(callback)
        }
    }

    open fun setFilterRowVisible(visible: Boolean) {
        namedFiltersLayout.setVisibleState(visible)
    }

    override fun setVisible(visible: Boolean) {
        fab.setVisibleState(visible)
    }

    /**
     * The filter row shows these keys as its items.
     */
    override fun showComments(items: List<ItemKey>) {
        namedFiltersLayout.setItems(items)
    }

    override fun scrollToComment(itemKey: Long) {
        namedFiltersLayout.focusFilter(itemKey)
    }

    override fun setSelectedId(itemKey: Long) {
        namedFiltersLayout.setSelectedItem(itemKey)
    }

    protected open fun notifyCommentEdited() {
        // Throws IllegalArgumentException when getCommentActions returns null. The banner binds
        // this only when actions exist.
        requireNotNull(getCommentActions()).onCommentEdited()
    }

    protected open fun notifyCommentCancelled() {
        requireNotNull(getCommentActions()).onCommentCancelled()
    }

    /**
     * Display filter picker dialog fragment.
     *
     * @param id
     * @param arguments
     */
    override fun updateComment(id: Int, arguments: FilterPickerArguments) {
        // Shows a SavedFilterPickerFragment built from the arguments as a dialog under
        // BaseTasksFragment's tag.
        showDialog(id, SavedFilterPickerFragment.newInstance(arguments), BaseTasksFragment.TAG)
    }

    override fun setTitle2(title: CharSequence?) {
        dataSetViewDelegate.setTitle2(title)
    }

    /**
     * After the base update, the search bar is shown only if shouldInsertMention accepts the new
     * state.
     */
    override fun setTitleItem(state: LoadStatus) {
        super.setTitleItem(state)

        setSearchVisible(shouldInsertMention(state))
    }

    /**
     * Return true if the adapter is filterable and the filter presenter accepts the state.
     *
     * @param state
     */
    private fun shouldInsertMention(state: LoadStatus): Boolean {
        val mentionPresenter = getFilterPresenter()
        // Short-circuits to false when the adapter is not filterable or no presenter exists, so
        // insertMention is only asked when both are present.
        return hasFilterableAdapter() && mentionPresenter != null && mentionPresenter.insertMention(state)
    }

    /**
     * Fixed entry point used by showItems. The rule itself lives in the open
     * updateSearchVisibility, which subclasses can change.
     */
    protected fun applySearchVisibility() {
        updateSearchVisibility()
    }

    /**
     * Apply search visibility with filter presenter.
     */
    protected open fun updateSearchVisibility() {
        setSearchVisible(hasFilterableAdapter())
    }

    private fun setSearchVisible(visible: Boolean) {
        searchView.setVisibleState(visible)
    }

    /**
     * Set up the banner with its listeners when comment actions exist.
     */
    private fun setupBanner() {
        // Only screens with comment actions get banner listeners. bannerView!! throws
        // NullPointerException if the layout lacks a banner here. The banner is anchored to the
        // recycler view and starts hidden until setInputText shows it.
        if (getCommentActions() != null) {
            val banner = bannerView!!
            bindBannerListeners(banner)
            banner.setAnchoredView(recyclerView)
            banner.setVisibility(false)
        }
    }

    /**
     * Bind click event listeners to buttons in banner.
     */
    private fun bindBannerListeners(banner: ProjectsBannerView) {
        // A click on the banner body reports a cancelled comment; the clear button reports an
        // edited comment.
        banner.setOnBodyClickListener { notifyCommentCancelled() }
        banner.setOnClearButtonClickListener { notifyCommentEdited() }
    }
}
