/*
 * Base fragment for legacy project screens that wires presenters, the toolbar menu and the status
 * bar around a shared FragmentDelegate. Subclasses register at most one data-set presenter and at
 * most one filter presenter. The loading presenter is registered in onCreate, so it must be
 * assigned before then. Toolbar menu listeners may only be added while onCreate runs
 * addToolbarOptionsMenuListeners. setupToolbar then rebuilds the toolbar menu from this fragment's
 * options-menu callbacks plus those listeners, and sends clicks to the fragment first, then the
 * listeners, then the activity. An AppBarLayout found in the view drives the status bar color, and
 * hidden-state and screen-state listeners are forwarded to their delegates.
 */
package com.zalvalin.projects.core.common.view

import progress.ProgressAware
import drawable.ColorProvidingDrawable
import dataset.AnalyticsScreenTracker
import dataset.DataSetPresenter
import screen.ProjectsScreen
import refresh.SwipeRefreshable
import refresh.StatusMessage.NetworkMessageType
import textfilter.TextFilterPresenter
import datasetview.DataSetView
import datasetview.DataSetViewMarker
import state.ScreenState
import state.StateAware
import lifecycle.ScreenLifecycle
import hiddenstate.HiddenStateAware
import hiddenstate.HiddenStateChangeListener
import hiddenstate.HiddenStateDelegate
import colors.ThemeColorKey
import colors.ThemeColors
import res.R
import toolbarmenu.AppBarOffsetListener
import toolbarmenu.ToolbarAware
import toolbarmenu.ToolbarMenuListener
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar
import statelistener.ListenerAware
import statelistener.StateChangeListener
import filtermenu.ToolbarMenuHandler
import theme.ThemeResolver
import filter.FilterPresenter
import filter.PeopleListSwitcherPresenter
import navigation.NavigationListener
import graphics.DrawableTint
import loading.LoadingAware
import loading.LoadingStatePresenter
import injection.ActivityInjector
import injection.AppComponent
import injection.InjectorHolder
import host.HostScrollable
import contract.ViewContract
import fragment.FragmentDelegate
import fragment.FragmentView
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import screen.ProjectsFragmentCallbacks

/**
 * Root base class for all legacy projects fragments.
 * <br>
 * Should be extended by any projects fragments in order to:
 *
 *  1. Support for text filtering, adding a filter menu.
 *  2. Support loading indicator.
 *  3. Support for hidden-shown state listeners.
 */
abstract class BaseLegacyProjectsFragment protected constructor(
    private val delegate: FragmentDelegate,
    private val hiddenStateChangeDelegate: HiddenStateDelegate = HiddenStateDelegate()
) : BaseProjectsFragment<FragmentView>(delegate),
    FragmentView,
    LoadingAware,
    ProjectsScreen,
    StateAware,
    ViewContract,
    ProgressAware,
    ScreenLifecycle,
    ProjectsFragmentCallbacks,
    ToolbarAware,
    HiddenStateAware,
    ListenerAware {
    
    /**
     * Gives each instance its own new FragmentDelegate and HiddenStateDelegate.
     */
    constructor() : this(FragmentDelegate(), HiddenStateDelegate())
    
    /*************************
     * Arguments access
     ************************/
    
    /**
     * Provides handy methods to read fragment arguments.
     */
    companion object {
        /**
         * Reads a required long argument stored under [key].
         */
        fun requireLong(arguments: Bundle?, key: String?): Long {
            // A null bundle is rejected before any lookup, so a fragment created without arguments
            // fails here rather than later.
            if (arguments == null) {
                throw IllegalArgumentException("Null arguments for Fragment")
            }
            // Long.MIN_VALUE is the default for a missing key, so an argument really stored as
            // Long.MIN_VALUE is also reported as missing.
            val longValue = arguments.getLong(key, Long.MIN_VALUE)
            if (longValue == Long.MIN_VALUE) {
                throw InvalidParameterException(String.format("Fragment args are missing long '%s'", key))
            }
            return longValue
        }
    }
    
    /**
     * Read in onCreate, isLoading and onRefresh; any of these before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingStatePresenter: LoadingStatePresenter
    
    /**
     * Assigned in setupToolbar and reset to null in onDestroyView, so it is non-null only between
     * those calls.
     */
    protected var toolbar: Toolbar? = null
        private set
    /**
     * Besides enforcing a single registration, this flag lets getToolbarMenuHandler check the
     * lateinit dataSetPresenter without reading it before assignment.
     */
    private var dataSetPresenterRegistered: Boolean = false
    /**
     * Holds at most one presenter; after registerTextFilterAndSwitcher it is the switcher, not the
     * text filter presenter.
     */
    private var filterPresenter: FilterPresenter? = null
    
    private var appBarLayout: AppBarLayout? = null
    
    /**
     * Registers the only [DataSetPresenter] of this screen.
     * Pass true as [skipRegisterPresenter] to keep it from being registered with the view.
     */
    fun <ViewType : Any> registerDataSetPresenter(
        view: ViewType,
        viewClass: Class<ViewType>,
        presenter: DataSetPresenter,
        skipRegisterPresenter: Boolean = false
    ) {
        // A second call throws IllegalStateException before anything is changed.
        if (dataSetPresenterRegistered) {
            throw IllegalStateException("Only one presenter should be registered with registerDataSetPresenter()")
        }
        dataSetPresenterRegistered = true
        // Stored even when skipRegisterPresenter is true, so the filter menu and the
        // DataSetViewMarker check in onInitialize still see it.
        dataSetPresenter = presenter
        if (!skipRegisterPresenter) {
            registerPresenter(view, viewClass, presenter)
        }
    }
    
    private fun ensureNoFilterPresenter() {
        if (filterPresenter != null) {
            throw IllegalStateException("Filter presenter already registered!")
        }
    }
    
    /**
     * Registers a text filter presenter and a [PeopleListSwitcherPresenter],
     * the latter becoming the filter presenter of this screen.
     */
    protected open fun <ViewType : DataSetView> registerTextFilterAndSwitcher(
        view: ViewType,
        viewClass: Class<ViewType>,
        textFilterPresenter: FilterPresenter,
        presenter: TextFilterPresenter,
        switcherPresenter: PeopleListSwitcherPresenter
    ) {
        // The check runs before any field or registration changes, so a second filter registration
        // throws and leaves the first one intact.
        ensureNoFilterPresenter()
        filterPresenter = switcherPresenter
        // Both presenters are registered with the same view, text filter first, but only the
        // switcher answers hasActiveFilter.
        registerPresenter(view, viewClass, textFilterPresenter)
        registerPresenter(view, viewClass, switcherPresenter)
    }
    
    /**
     * Registers the filter presenter of this screen; only one may be registered.
     */
    protected fun <ViewType : DataSetView> registerFilterPresenter(
        view: ViewType,
        viewClass: Class<ViewType>,
        filterPresenter: FilterPresenter
    ) {
        ensureNoFilterPresenter()
        this.filterPresenter = filterPresenter
        registerPresenter(view, viewClass, filterPresenter)
    }
    
    /**
     * hasActiveFilter reads through this method, so an override changes which presenter decides
     * whether a filter is active.
     */
    protected open fun getFilterPresenter(): FilterPresenter? = filterPresenter
    
    /** Default color attribute used by [tintMenuIcon]. */
    protected open val statusBarColorAttr: Int = R.attr.toolbarIconColor
    
    /**
     * Tints [drawable] with the color that [colorAttr] resolves to in [theme].
     */
    protected fun tintMenuIcon(
        drawable: Drawable?,
        theme: Resources.Theme = requireActivity().theme,
        colorAttr: Int = statusBarColorAttr
    ): Drawable? {
        // A null drawable is returned as null without resolving the theme color.
        if (drawable != null) {
            DrawableTint.setTint(drawable, ThemeResolver.resolveColorAttr(theme, colorAttr))
            return drawable
        }
        return null
    }
    
    /**
     * Views handed to the [AppBarOffsetListener]; subclasses may override.
     */
    protected open fun getStatusBarTargetViews(): Array<View> {
        // By default the offset listener acts on the activity's content root.
        return arrayOf(requireActivity().findViewById(android.R.id.content))
    }
    
    override fun hasActiveFilter(): Boolean {
        // With no filter presenter, the screen reports no active filter.
        return getFilterPresenter()?.hasActiveFilters() ?: false
    }
    
    /** Override to inject dependencies with the activity injector. */
    protected open fun injectComponent(injector: ActivityInjector) {}
    
    /** Override to inject dependencies with the [AppComponent]. */
    protected open fun injectAppComponent(appComponent: AppComponent) {}
    
    /**
     * Set visibility of the toolbar, if the activity hosting the fragment
     * implements [HostScrollable].
     */
    protected fun setToolbarVisible(isVisible: Boolean, butInAnimation: Boolean) {
        // Does nothing when the hosting activity does not implement HostScrollable.
        getHostNavigationCallback()?.setToolbarVisibility(isVisible, butInAnimation)
    }
    
    /**
     * Default: true when the fragment becomes shown; onHiddenChanged then reapplies the status bar
     * color from the app bar background.
     */
    protected open fun shouldRefreshOnShow(hidden: Boolean) = !hidden
    
    override fun showNetworkMessage(slowNetworkMessageId: Int) =
        showStatusMessage(NetworkMessageType.NETWORK, slowNetworkMessageId)
    
    override fun hideNetworkMessage(slowNetworkMessageId: Int) {
        hideStatusMessage(NetworkMessageType.NETWORK, slowNetworkMessageId)
    }
    
    /**
     * These when expressions are exhaustive over ScreenState, so adding a state requires a branch
     * in each of the three mappings.
     */
    override fun getTitleResourceId(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.empty_title
        ScreenState.TEXT_FILTER -> R.string.empty_title_text_filter
        ScreenState.OFFLINE -> R.string.empty_title_offline
    }
    
    override fun getSubtitleResourceId(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.string.empty_subtitle
        ScreenState.TEXT_FILTER -> R.string.empty_subtitle_text_filter
        ScreenState.OFFLINE -> R.string.empty_subtitle_offline
    }
    
    /**
     * Subclasses must override this to get the empty-state view.
     */
    override fun shouldShowEmptyState() = false
    
    /**
     * DEFAULT and TEXT_FILTER share a background; only OFFLINE differs.
     */
    override fun getEmptyBackgroundColorId(state: ScreenState) = when (state) {
        ScreenState.DEFAULT -> R.color.empty_background
        ScreenState.TEXT_FILTER -> R.color.empty_background
        ScreenState.OFFLINE -> R.color.empty_background_offline
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The inner return true exits the whole method, so home and filter clicks are reported
            // handled even when no ToolbarMenuHandler exists.
            android.R.id.home -> {
                navigateBack()
                return true
            }
            R.id.action_filter -> {
                getToolbarMenuHandler()?.onFilterMenuItemSelected()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
        
    }
    
    private fun navigateBack() = requireActivity().onBackPressed()
    
    override fun onPrepareFilter() {}
    
    override fun onFilterCleared() {}
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflateFilterMenu(menu, inflater)
    }
    
    protected open fun inflateFilterMenu(menu: Menu, inflater: MenuInflater) {
        // The filter item is inflated only when the registered data-set presenter is a
        // ToolbarMenuHandler that answers true to canShowFilter.
        val canShowFilter = getToolbarMenuHandler()?.canShowFilter() ?: false
        if (canShowFilter) {
            inflater.inflate(R.menu.filter_menu, menu)
        }
    }
    
    private fun getToolbarMenuHandler(): ToolbarMenuHandler? {
        // The flag is tested first because dataSetPresenter is lateinit. The explicit cast is
        // needed since a mutable property cannot be smart-cast.
        return if (dataSetPresenterRegistered && dataSetPresenter is ToolbarMenuHandler) {
            dataSetPresenter as ToolbarMenuHandler
        } else {
            null
        }
    }
    
    private fun getHostNavigationCallback(): HostScrollable? {
        val activity = requireActivity()
        return if (activity is HostScrollable) {
            activity
        } else {
            null
        }
    }
    
    /**
     * Content padding should respect space created by an AppBar (enforcing correct scroll behaviour)
     */
    private fun adjustContentPadding(toolbar: Toolbar) {
        // Without the scroll flag the app bar does not collapse, so the bottom padding is left
        // unchanged.
        if (hasScrollFlags(toolbar)) {
            val dataSetListView = view?.findViewById<View?>(R.id.data_set_list)
            val dataSetSwipeRefreshLayout = view?.findViewById<View?>(R.id.data_set_swipe_refresh)
            val appBarLayoutScrollableViewOffset = resources.getDimensionPixelSize(R.dimen.app_bar_scrollable_view_offset)
    
            dataSetListView?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, appBarLayoutScrollableViewOffset)
            }
            dataSetSwipeRefreshLayout?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, appBarLayoutScrollableViewOffset)
            }
        }
    }
    
    private fun hasScrollFlags(toolbar: Toolbar): Boolean {
        // Layout params that are not AppBarLayout.LayoutParams count as having no scroll flags.
        val scrollFlags = (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags ?: return false
        // OR-ing in SCROLL leaves the value unchanged only if that bit is already set. SCROLL
        // combined with ENTER_ALWAYS gives true, while flags without SCROLL come back different
        // and give false.
        return scrollFlags or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL == scrollFlags
    }
    
    /**
     * Subclasses with a custom toolbar should override to return different primary icon type
     */
    protected open fun getPrimaryIconType(): TeamworkToolbar.PrimaryIconType = TeamworkToolbar.PrimaryIconType.NoneType
    
    /**
     * Binds the menu and navigation of [toolbar] to this fragment.
     */
    protected open fun setupToolbar(toolbar: Toolbar) {
        // this.toolbar is set before setupNavigationHome, which attaches its listener through it.
        // The TeamworkToolbar is configured before the menu is inflated, and onMenuInflated is
        // called after, with padding adjusted last.
        val teamworkToolbar = toolbar as? TeamworkToolbar
        val menu = toolbar.menu
        this.toolbar = toolbar
        setupNavigationHome(menu)
        
        if (teamworkToolbar != null) configureTeamworkToolbar(teamworkToolbar)
        
        toolbar.setOnMenuItemClickListener { item -> handleMenuItem(item) }
        
        inflateToolbarMenu(toolbar)
        teamworkToolbar?.onMenuInflated()
        
        adjustContentPadding(toolbar)
    }
    
    private fun setupNavigationHome(menu: Menu) {
        // If the menu has no home item, a temporary one is added only to obtain a MenuItem with
        // the home id, then removed from the menu. The navigation click then reaches
        // onOptionsItemSelected's home branch and goes back.
        val homeItem = menu.findItem(android.R.id.home) ?: menu
            .add(Menu.NONE, android.R.id.home, Menu.NONE, "Home")
            .also { menu.removeItem(android.R.id.home) }
        toolbar?.setNavigationOnClickListener {
            handleMenuItem(homeItem)
        }
    }
    
    private fun inflateToolbarMenu(toolbar: Toolbar) {
        val menu = toolbar.menu
        val menuInflater = requireActivity().menuInflater
        // Clearing first keeps repeated setupToolbar calls from duplicating items. Running the
        // fragment's own options-menu callbacks puts the filter item and subclass items into the
        // toolbar, and the listeners add theirs last.
        menu.clear()
        onCreateOptionsMenu(menu, menuInflater)
        onPrepareOptionsMenu(menu)
        notifyToolbarMenuListeners(menu, menuInflater)
    }
    
    private fun notifyToolbarMenuListeners(menu: Menu, menuInflater: MenuInflater) {
        toolbarMenuListeners.forEach { listener ->
            listener.onCreateMenu(menu, menuInflater)
        }
    }
    
    /**
     * The fragment handles the click first, then the listeners in insertion order; any stops at
     * the first listener that returns true. The activity is asked last.
     */
    private fun handleMenuItem(menuItem: MenuItem) =
        if (onOptionsItemSelected(menuItem)) true
        else if (dispatchToMenuListeners(menuItem)) true
        else requireActivity().onOptionsItemSelected(menuItem)
    
    private fun dispatchToMenuListeners(menuItem: MenuItem) =
        toolbarMenuListeners.any { listener ->
            listener.onMenuItemSelected(menuItem)
        }
    
    private fun configureTeamworkToolbar(teamworkToolbar: TeamworkToolbar) {
        val activity = requireActivity()
        // An activity that is not a NavigationListener leaves the toolbar with a null listener.
        teamworkToolbar.setNavigationListener(activity as? NavigationListener)
        teamworkToolbar.setScreenNameHolder(this)
        teamworkToolbar.setPrimaryIconType(getPrimaryIconType())
    }
    
    private fun collectToolbarOptions() {
        // The flag is true only while addToolbarOptionsMenuListeners runs, which limits when
        // addToolbarOptionsMenuListener is accepted.
        collectingToolbarOptions.set(true)
        addToolbarOptionsMenuListeners()
        collectingToolbarOptions.set(false)
    }
    
    /**
     * Called from [onCreate] to collect extra items to display in the [Toolbar].
     * Subclasses register them with [addToolbarOptionsMenuListener].
     */
    protected open fun addToolbarOptionsMenuListeners() {}
    
    /**
     * Adds a listener that contributes menu items to the [Toolbar] and handles their clicks.
     * To be called from [addToolbarOptionsMenuListeners]
     */
    protected fun addToolbarOptionsMenuListener(listener: ToolbarMenuListener) {
        // Throws IllegalStateException when called outside that window, for example from
        // onViewCreated.
        check(collectingToolbarOptions.get()) {
            "addToolbarOptionsMenuListener() must be called from the addToolbarOptionsMenuListeners() method"
        }
        toolbarMenuListeners.add(listener)
    }
    
    /**
     * Filled during onCreate, read when the toolbar menu is built and clicked, and cleared in
     * onDestroy.
     */
    private val toolbarMenuListeners = ArrayList<ToolbarMenuListener>()
    private val collectingToolbarOptions = AtomicBoolean(false)
    
    /**
     * Assigned only through registerDataSetPresenter; code reading it first checks
     * dataSetPresenterRegistered.
     */
    protected lateinit var dataSetPresenter: DataSetPresenter
        private set
    
    /**
     * Kept so onDestroyView can remove the same instance it added.
     */
    private var appBarOffsetListener: AppBarOffsetListener? = null
    override fun onInitialize(savedInstanceState: Bundle?) {
        super.onInitialize(savedInstanceState)
        
        AnalyticsScreenTracker.track(this)
        // A DataSetViewMarker screen must have called registerDataSetPresenter by the end of
        // super.onInitialize, or this throws IllegalStateException.
        check(this !is DataSetViewMarker || dataSetPresenterRegistered) {
            "Data set presenter not registered with a DataSetView"
        }
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        // The app component is always injected; the activity injector only when one is present.
        val appComponent = AppComponent.holder.get()
        injectAppComponent(appComponent)
        
        val activityInjector = InjectorHolder.injector
        if (activityInjector.isPresent()) {
            injectComponent(activityInjector.get())
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Shared presenter for loading state
        registerPresenter(this, LoadingAware::class.java, loadingStatePresenter)
        // Listeners are collected here, before the view exists, so setupToolbar later finds them
        // when it builds the menu.
        collectToolbarOptions()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A layout without an app_bar_layout view gets no offset listener and no initial status
        // bar color.
        setHasOptionsMenu(true)
    
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        appBarLayout?.let { attachAppBarListener(it) }
        
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun onViewResumed() {
        // Pull-to-refresh is turned off on resume and turned back on only in onFragmentVisible.
        if (this is SwipeRefreshable) this.setRefreshEnabled(false)
    }
    
    override fun onViewStopped() {}
    
    override fun getState(): ScreenState = getDelegate().getState()
    
    override fun onStateChanged(state: ScreenState) {}
    
    /*************************
     * Data states
     ************************/
    
    override fun isLoading() = loadingStatePresenter.isLoading()
    
    override fun onRefresh() {
        // The refresh is handed to the loading presenter, and the swipe spinner is stopped
        // straight away instead of waiting for the load to finish.
        loadingStatePresenter.refresh()
        
        updateRefreshState()
    }
    
    private fun updateRefreshState() {
        if (this is SwipeRefreshable) this.setRefreshing(false)
    }
    
    override fun getViewInstance(): FragmentView = this
    
    override fun onFragmentVisible() {
        if (this is SwipeRefreshable) {
            this.setRefreshEnabled(true)
        }
    }
    
    override fun onNetworkRetry() {
        getState()
    }
    
    override fun onReloadRequested() {
        getDelegate().onReloadRequested()
    }
    
    override fun isPresenterEmpty() = getDelegate().isPresenterEmpty()
    
    override fun onContentUpdated() {
        getDelegate().onContentUpdated()
    }
    
    override fun onEmptyStateShown() {}
    
    override fun onLoadingStarted() {}
    
    override fun onLoadingFinished() {}
    
    override fun onContentCleared() {}
    
    override fun showErrorMessage() = showSnackbar(R.string.error_generic, -1)
    
    /**
     * By default no state bar offset is applied for any state.
     */
    override fun getStateBarOffset(state: ScreenState) = 0
    
    override fun addHiddenStateChangeListener(listener: HiddenStateChangeListener) {
        hiddenStateChangeDelegate.addHiddenStateChangeListener(listener)
    }
    
    override fun removeHiddenStateChangeListener(listener: HiddenStateChangeListener) {
        hiddenStateChangeDelegate.removeHiddenStateChangeListener(listener)
    }
    
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Listeners are notified before the status bar color is reapplied.
        hiddenStateChangeDelegate.notifyHiddenChanged(this, hidden)
        if (shouldRefreshOnShow(hidden)) {
            applyStatusBarColorFromBackground()
        }
    }
    
    private fun applyStatusBarColorFromBackground() {
        // Only a ColorProvidingDrawable background supplies a color; any other background leaves
        // the status bar as it is.
        val background = appBarLayout?.background
        if (background is ColorProvidingDrawable) {
            val color = background.currentColor()
            setStatusBarColor(color)
        }
    }
    
    protected open fun attachAppBarListener(appBarLayout: AppBarLayout) {
        // The status bar first gets the theme's status bar color, then the offset listener updates
        // the views from getStatusBarTargetViews as the app bar moves.
        setStatusBarColor(ThemeColors.getColor(getThemedContext(), ThemeColorKey.statusBar()))
        val appBarOffsetListener = AppBarOffsetListener(this,
            *getStatusBarTargetViews())
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        this.appBarOffsetListener = appBarOffsetListener
    }
    
    override fun setStatusBarColor(color: Int) {
        // Writes to the hosting activity's window, so it affects the whole screen, not just this
        // fragment.
        requireActivity().window.statusBarColor = color
    }
    
    /**
     * Tears down [appBarOffsetListener].
     */
    override fun onDestroyView() {
        // The offset listener is removed and both view references dropped, so the old view
        // hierarchy is not kept after the view is destroyed.
        super.onDestroyView()
        
        appBarOffsetListener?.let {
            appBarLayout?.removeOnOffsetChangedListener(it)
            appBarOffsetListener = null
        }
        appBarLayout = null
        toolbar = null
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared here rather than in onDestroyView because they are collected in
        // onCreate, not per view.
        toolbarMenuListeners.clear()
    }
    
    /**
     * State-change listener registration below uses the constructor delegate directly, so
     * overriding this method does not redirect those listeners.
     */
    protected open fun getDelegate(): FragmentDelegate = delegate
    
    override fun addStateChangeListener(listener: StateChangeListener) {
        delegate.addStateChangeListener(listener)
    }
    
    override fun removeStateChangeListener(listener: StateChangeListener) {
        delegate.removeStateChangeListener(listener)
    }
}
