/*
 * Hosts a list screen inside a shared layout that holds the subclass's content view, a speed-dial
 * fab with a tinted overlay, filter bars, swipe-refresh, and loading and empty containers.
 * onAttach creates the data-set delegate and reads the progress colours. onCreateView builds the
 * shell. onViewCreated binds the views, runs the subclass hooks, then sets up refresh and the fab
 * before calling super. List calls go to the data-set delegate, refresh calls go to a
 * RefreshController that lives until onDestroyView, and filter-bar listeners are wrapped so that a
 * pick outside the app bar first shows the list content.
 */
package com.zalvalin.projects.core.common.view.list

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.leinardi.android.speeddial.SpeedDialOverlayLayout
import com.leinardi.android.speeddial.SpeedDialView
import com.zalvalin.projects.core.common.view.BaseLegacyProjectsFragment
import com.zalvalin.projects.core.common.view.android.views.FloatingBarContainer
import com.zalvalin.projects.core.common.view.filter.named.MultiSelectFilterBarComposeView
import com.zalvalin.projects.core.common.view.filter.named.SingleSelectFilterBarComposeView
import dataset.DataSetView
import dataset.ListConfig
import dataset.ListLifecycle
import dataset.PinToTopAware
import dataset.ScrollToItemDelegate
import delegates.viewIn
import fab.FabActionHandler
import filterbar.FilterBarAware
import filteritems.MultiSelectItem
import filteritems.SingleSelectItem
import fragment.FragmentDelegate
import refresh.RefreshConfig
import refresh.RefreshController
import res.R
import selection.ListSelectionAware
import speeddial.SpeedDialConfigurator
import speeddial.SpeedDialOptions
import swiperefresh.SwipeRefreshable
import theme.ThemeColor
import theme.resolveThemeColor
import views.setVisibleOrGone

abstract class BaseListFragment<E> : BaseLegacyProjectsFragment,
    SwipeRefreshable, DataSetView, PinToTopAware, ScrollToItemDelegate,
    FilterBarAware, ListConfig, ListSelectionAware,
    ListLifecycle where E : DataSetView, E : PinToTopAware {

    override val titleResId = R.id.toolbar_with_network_state

    override val scrollViewResId = R.id.empty_view
    /**
     * Zero until onAttach reads it from resources; it is applied as a MULTIPLY tint on the loading
     * spinner.
     */
    private var progressColor: Int = 0

    private var slowProgressColor: Int = 0

    /**
     * Set in bindViews and set back to null in onDestroyView, so callers must allow for null
     * outside the view's lifetime.
     */
    protected var appBarLayout: AppBarLayout? = null
        private set
    protected var floatingBarContainer: FloatingBarContainer? = null
        private set

    /**
     * Assigned in onAttach, so any list call made before attach throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var dataSetViewDelegate: DataSetView

    /**
     * Stays null until attachScrollToItemViewDelegate is called; until then scrollToItem does
     * nothing.
     */
    private var scrollToItemViewDelegate: ScrollToItemDelegate? = null

    /**
     * These view properties are filled in bindViews, except fab, which onCreateView fills.
     */
    protected var singleSelectFilterBarView: SingleSelectFilterBarComposeView by viewIn()
    protected var multiSelectFilterBarView: MultiSelectFilterBarComposeView by viewIn()
    protected var swipeRefreshLayout: SwipeRefreshLayout by viewIn()
    protected var emptyStateContainer: ScrollView by viewIn()
    protected var loadingStateContainer: ViewGroup by viewIn()
    protected var loadingProgressBar: ProgressBar by viewIn()
    protected var fab: SpeedDialView by viewIn()
    /**
     * Exists only between setupSwipeRefresh and onDestroyView; the refresh overrides below do
     * nothing while it is null.
     */
    private var refreshController: RefreshController? = null
    protected constructor() : super()
    protected constructor(delegate: FragmentDelegate) : super(delegate)

    /**
     * The getter runs on every read, so it adds both filter bars to the parent's array each time.
     */
    override val statusBarTargetViews: Array<View?>
        get() = (super.statusBarTargetViews + singleSelectFilterBarView) + multiSelectFilterBarView

    /**
     * The delegate and the colours are ready here, before onCreateView or any list call can need
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataSetViewDelegate = createDataSetViewDelegate()
        progressColor = ContextCompat.getColor(context, R.color.list_progress)
        slowProgressColor = ContextCompat.getColor(context, R.color.list_progress_slow)
    }

    protected abstract fun createDataSetViewDelegate(): DataSetView

    protected open fun onLayoutInflaterReady(layoutInflater: LayoutInflater) {}
    protected open fun onContextReady(context: Context, inflater: LayoutInflater) {}

    /**
     * A subclass that overrides this should call super, since the refresh controller and the
     * filter methods read the views bound here.
     */
    protected open fun bindViews(view: View) {
        appBarLayout = view.findViewById(R.id.appbar_layout)
        singleSelectFilterBarView = view.findViewById(R.id.single_select_filter_bar)
        multiSelectFilterBarView = view.findViewById(R.id.multi_select_filter_bar)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        emptyStateContainer = view.findViewById(R.id.empty_view)
        loadingStateContainer = view.findViewById(R.id.loading_state_container)
        loadingProgressBar = view.findViewById(R.id.loading)
    }
    /**
     * Scrolls the empty view back to the top so it does not reopen half-scrolled.
     */
    override fun onViewStopped() {
        super.onViewStopped()
        emptyStateContainer.scrollTo(0, 0)
    }
    /**
     * Restores the normal spinner tint on resume, because onSlowLoadingStarted may have switched
     * it to the slow colour.
     */
    override fun onViewResumed() {
        super.onViewResumed()
        loadingProgressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(progressColor, PorterDuff.Mode.MULTIPLY)
    }

    override fun onSlowLoadingStarted() {
        super.onSlowLoadingStarted()
        loadingProgressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(slowProgressColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Final so every list screen gets the same shell. The subclass supplies only the inner view
     * through createContentView, which receives the real container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_list, null, false)
        val contentContainer = view.findViewById<ViewGroup>(R.id.content_container)
        fab = view.findViewById(R.id.speed_dial)
        val overlayLayout: SpeedDialOverlayLayout = view.findViewById(R.id.speed_dial_overlay)
        fab.setOverlayLayout(overlayLayout)
        // Alpha 235 out of 255 makes the speed-dial overlay about 92% opaque over the theme
        // overlay colour.
        overlayLayout.setBackgroundColor(
            ColorUtils.setAlphaComponent(resolveThemeColor(viewContext, ThemeColor.overlay), 235)
        )
        contentContainer.addView(createContentView(inflater, container, savedInstanceState))
        floatingBarContainer = view.findViewById(R.id.floating_bar_container)
        return view
    }

    protected abstract fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    protected open fun onViewReady() {}

    /**
     * A fragment that does not implement FabActionHandler gets a hidden fab and no speed-dial
     * wiring.
     */
    protected open fun setupFab() {
        if (this !is FabActionHandler){
            fab.hide()
            return
        }
        val fabActions: FabActionHandler = this
        updateFabDescription()

        fab.show()
        // A main-fab tap goes to onFabClicked and a picked item id goes to onFabActionSelected.
        // Subclasses add the items in configureSpeedDial.
        SpeedDialConfigurator(requireContext(), fab).apply {
            setOnMainActionListener { invokeFabPrimaryAction(fabActions) }
            setOnActionSelectedListener { id -> invokeFabItemAction(fabActions, id) }
            configureSpeedDial(this)
        }
    }

    /**
     * A resource id of 0 is read as "no description", so the main fab keeps its current content
     * description.
     */
    private fun updateFabDescription() {
        val descriptionRes = this.fabDescriptionResId
        if (descriptionRes != 0) {
            fab.getMainFab()?.contentDescription = getString(descriptionRes)
        }
    }

    private fun invokeFabPrimaryAction(fabActions: FabActionHandler) {
        fabActions.onFabClicked()
    }

    private fun invokeFabItemAction(fabActions: FabActionHandler, id: Int) {
        fabActions.onFabActionSelected(id)
    }

    /**
     * Override to configure fab actions on the given speed dial configurator.
     */
    protected open fun configureSpeedDial(speedDial: SpeedDialOptions) {

    }

    /**
     * The default of 0 leaves the fab description unset; override it with a string resource id.
     */
    open val fabDescriptionResId: Int
        get() = 0

    /**
     * Each call builds a new controller over the bound views; a pull gesture then reaches
     * refreshPresenter.onRefresh through requestRefresh.
     */
    protected fun setupSwipeRefresh() {
        refreshController = RefreshController(
            swipeRefreshLayout = swipeRefreshLayout,
            loadingStateContainer = loadingStateContainer,
            emptyStateContainer = emptyStateContainer,
            config = RefreshConfig()
        )
        swipeRefreshLayout.setOnRefreshListener { requestRefresh(this) }
    }

    private fun showLoadingState() {
        loadingStateContainer.isVisible = true
    }

    private fun hideLoadingState() {
        loadingStateContainer.isGone = true
    }

    protected fun setAppBarExpanded(expanded: Boolean, animated: Boolean) {
        appBarLayout?.setExpanded(expanded, animated)
    }

    /**
     * Whoever can scroll the list registers here; scrollToItem only forwards to it.
     */
    fun attachScrollToItemViewDelegate(scrollToItemViewDelegate: ScrollToItemDelegate) {
        this.scrollToItemViewDelegate = scrollToItemViewDelegate
    }

    /**
     * Shows or hides the speed-dial and the floating bar container's fab state together.
     */
    override fun setFabVisible(show: Boolean) {
        fab.setVisibleOrGone(show)
        floatingBarContainer?.setFabVisible(show)
    }

    /**
     * Disposes the controller and drops view references, so later refresh calls and
     * setAppBarExpanded become no-ops until the view is built again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshController?.dispose()
        refreshController = null
        appBarLayout = null
        floatingBarContainer = null
    }

    /**
     * Order matters: views are bound before the hooks run, refresh and fab setup need those views,
     * and super runs last against a fully set-up fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        val context = viewContext
        onLayoutInflaterReady(layoutInflater)
        onContextReady(context, layoutInflater)
        onViewReady()
        setupSwipeRefresh()
        setupFab()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs the parent's filter preparation first, then forwards to the data-set presenter.
     */
    override fun onPrepareFilter() {
        super.onPrepareFilter()
        dataSetPresenter.onPrepareFilter()
    }

    /**
     * Makes the loading container visible after the reload request; onStartLoading hides it again.
     */
    override fun showLoading() {
        super.showLoading()
        onReloadRequested()
        showLoadingState()
    }

    override fun onEmptyStateShown() {
        super.onEmptyStateShown()
        dataSetPresenter.onEmptyStateShown()
    }

    // region DataSetView
    override fun setItems(items: List<Any>) {
        // The subclass's onItemsLoaded runs after the delegate has the new items, so it can read
        // them.
        dataSetViewDelegate.setItems(items)
        onItemsLoaded()
        // The loading indicator is disabled only after the delegate has the items and onItemsLoaded
        // has run.
        setLoadingIndicator(false)
    }

    protected open fun onItemsLoaded() {}

    override fun clearItems() {
        dataSetViewDelegate.clearItems()
    }

    override fun refreshItems() {
        dataSetViewDelegate.refreshItems()
    }

    /**
     * Undoes the container shown by showLoading once loading actually starts.
     */
    override fun onStartLoading() {
        super.onStartLoading()
        hideLoadingState()
    }

    protected fun showLoadingOverlay() {
        setLoadingIndicator(true)
    }

    /**
     * Besides clearing the loading indicator, it expands the app bar with animation so the list
     * top is visible.
     */
    protected fun showListContent() {
        setLoadingIndicator(false)
        setAppBarExpanded(true, true)
    }

    abstract fun setBottomPadding(bottomPadding: Float)

    /**
     * createDataSetViewDelegate must return an object that also implements PinToTopAware, or this
     * cast throws ClassCastException.
     */
    override fun setPinToTop(pinToTop: Boolean) {
        (dataSetViewDelegate as PinToTopAware).setPinToTop(pinToTop)
    }

    override fun scrollToItem(position: Int) {
        scrollToItemViewDelegate?.scrollToItem(position)
    }

    protected abstract fun setLoadingIndicator(enabled: Boolean)

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        refreshController?.setSwipeRefreshEnabled(enabled)
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshController?.setRefreshing(refreshing)
    }

    override fun setSlowRefreshing(isSlowRefreshing: Boolean) {
        refreshController?.setSlowRefreshing(isSlowRefreshing)
    }

    /**
     * Reports false while no controller exists, such as before view setup or after onDestroyView.
     */
    override fun canRefresh(): Boolean {
        return refreshController?.canRefresh() == true
    }

    private fun requestRefresh(fragment: BaseListFragment<*>) {
        fragment.refreshPresenter.onRefresh()
    }
    // endregion

    // region FilterView
    override fun setSingleSelectVisible(visible: Boolean) {
        singleSelectFilterBarView.setVisibleOrGone(visible)
    }

    /**
     * Each item becomes a pill using the fragment's resources; selectedItemId marks which pill
     * shows as selected.
     */
    override fun setSingleSelectPills(items: List<SingleSelectItem>, selectedItemId: Long) {
        singleSelectFilterBarView.setPills(
            items.map { it.toPill(resources) },
            selectedItemId
        )
    }

    /**
     * A null listener stays null after wrapping, which clears the bar's listener.
     */
    override fun setSingleSelectListener(listener: ((Long) -> Unit)?) {
        singleSelectFilterBarView.setSelectListener(wrapSingleSelectListener(listener))
    }

    override fun setMultiSelectVisible(visible: Boolean) {
        multiSelectFilterBarView.setVisibleOrGone(visible)
    }

    override fun setMultiSelectPills(items: List<MultiSelectItem>) {
        multiSelectFilterBarView.setPills(items.map { it.toPill(resources) })
    }

    override fun setMultiSelectListener(listener: ((Long, Long, Boolean) -> Unit)?) {
        multiSelectFilterBarView.setSelectListener(wrapRangeSelectListener(listener))
    }

    /**
     * The clear callback passes one id, so it reuses the single-select wrapper and gets the same
     * show-content step.
     */
    override fun setMultiSelectClearListener(listener: ((Long) -> Unit)?) {
        multiSelectFilterBarView.setClearListener(wrapSingleSelectListener(listener))
    }

    /**
     * Looks for the single-select bar inside the app bar; when appBarLayout is null this returns
     * false.
     */
    private fun hasSingleSelectFilterBar(): Boolean {
        return appBarLayout?.findViewById<View?>(R.id.single_select_filter_bar) != null
    }

    // When the filter bar is not inside the app bar, a selection also resets the list content first.
    private fun wrapSingleSelectListener(listener: ((Long) -> Unit)?): ((Long) -> Unit)? {
        // For example, with the bar outside the app bar, tapping pill 7 first calls
        // showListContent, which turns off the indicator and expands the app bar, and then calls
        // the listener with 7.
        if (listener == null) return null
        return if (hasSingleSelectFilterBar()) {
            listener
        } else {
            { pillId: Long -> dispatchSingleSelect(this, listener, pillId) }
        }
    }

    /**
     * Works like the single-select wrapper. With the bar outside the app bar, a range pick of 3 to
     * 5 with singleTap false shows the list content and then calls listener(3, 5, false).
     */
    private fun wrapRangeSelectListener(
        listener: ((Long, Long, Boolean) -> Unit)?
    ): ((Long, Long, Boolean) -> Unit)? {
        if (listener == null) return null
        return if (hasSingleSelectFilterBar()) {
            listener
        } else {
            { minId: Long, maxId: Long, singleTap: Boolean ->
                dispatchRangeSelect(
                    this,
                    listener,
                    minId,
                    maxId,
                    singleTap
                )
            }
        }
    }

    /**
     * The fragment argument is the calling fragment, so showListContent acts on this screen before
     * the listener runs.
     */
    private fun dispatchSingleSelect(
        fragment: BaseListFragment<*>,
        listener: (Long) -> Unit,
        pillId: Long,
    ) {
        fragment.showListContent()
        listener(pillId)
    }

    private fun dispatchRangeSelect(
        fragment: BaseListFragment<*>,
        listener: (Long, Long, Boolean) -> Unit,
        minId: Long,
        maxId: Long,
        singleTap: Boolean,
    ) {
        fragment.showListContent()
        listener(minId, maxId, singleTap)
    }
    // endregion
}
