/*
 * A base fragment for project screens that binds shared presenters, owns the toolbar menu and
 * enforces single registration of its data-set and filter presenters. onAttach injects components,
 * onCreate binds the analytics and loading-status presenters and collects menu handlers, and
 * onViewCreated collects them again after onDestroyView has cleared them. Toolbar clicks go to the
 * fragment first, then to the handlers and finally to the activity. Loading, swipe and paging
 * calls are passed on to the loading-status presenter, the ProjectsFragmentDelegate or an optional
 * ToggleControl. Each LoadStatus is mapped to the drawable and strings the empty state shows.
 */
package com.zalvalin.projects.core.common.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.android.fragment.delegate.FragmentDelegate
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.rtl.RtlProvider
import com.zalvalin.projects.core.common.view.control.Dismissible
import com.zalvalin.projects.core.common.view.emptystate.EmptyStateView
import com.zalvalin.projects.core.common.view.emptystate.ItemSource
import com.zalvalin.projects.core.common.view.menu.MenuHandler
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentListener
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentSwitcher
import com.zalvalin.projects.core.common.view.navigation.fragment.HiddenStateDispatcher
import com.zalvalin.projects.core.common.view.lifecycle.PagingCallback
import com.zalvalin.projects.core.common.view.lifecycle.PagingHost
import com.zalvalin.projects.core.di2.TaskCreatorView
import com.zalvalin.projects.core.di2.TaskStatusChecker
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.analytics.ActivityHost
import com.zalvalin.projects.core.analytics.AnalyticsPresenter
import com.zalvalin.projects.core.formatting.BetaView
import com.zalvalin.projects.core.formatting.validatePresentersState
import com.zalvalin.projects.core.loading.ItemPresenter
import com.zalvalin.projects.core.ui.view.BaseView
import com.zalvalin.projects.core.ui.view.ItemListView
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.ui.status.StatusContract
import com.zalvalin.projects.core.ui.status.StatusView2
import com.zalvalin.projects.core.resources.StringProvider
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.status.StatusListener
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import com.zalvalin.ui.components.view.messages.ContainerIdProvider
import app.draft2.AppDependencies
import app.lifecycle3.SavedStateLifecycle
import app.ui.util.ThemeUtils
import view.callback.DialogController
import view.callback.ToggleControl
import java.security.InvalidParameterException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The same delegate is handed to BaseTeamworkFragment and kept here. It serves getItem, isRtl and
 * the placeholder and content calls through getDelegate(), and the paging callbacks directly.
 */
abstract class BaseProjectsFragment protected constructor(
    private val delegate: ProjectsFragmentDelegate,
    private val hiddenStateChangeDelegate: HiddenStateDispatcher = HiddenStateDispatcher()
) : BaseTeamworkFragment<FragmentDelegate>(delegate),
    FragmentDelegate,
    StatusView2,
    ItemSource,
    StatusListener,
    ActivityHost,
    Dismissible,
    RtlProvider,
    StringProvider,
    EmptyStateView,
    TaskStatusChecker,
    FragmentListener,
    PagingHost {

    /**
     * Android recreates fragments through their public no-argument constructor, so subclasses rely
     * on this path to get a fresh ProjectsFragmentDelegate.
     */
    constructor() : this(ProjectsFragmentDelegate())

    /**
     * Must be assigned before onCreate(), which binds it as this fragment's ActivityHost. Reading
     * it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsPresenter: AnalyticsPresenter
    /**
     * Bound to this fragment as its status view in onCreate(), so it has to be
     * set before that.
     */
    lateinit var loadingStatePresenter: StatusContract

    // getToolbar() below is the Java-side accessor, so the property's getter takes another JVM name
    @get:JvmName("toolbarProperty")
    protected var toolbar: Toolbar? = null
        private set

    /**
     * Assigned only by registerDataSetPresenter(), so getDataSetPresenter() throws if no presenter
     * was registered.
     */
    private lateinit var dataSetPresenter: BetaView<*>
    /**
     * Set once by registerDataSetPresenter(). It blocks a second registration, and
     * initPresenters() requires it for BaseView subclasses.
     */
    private var presenterRegistered = false
    /**
     * Holds whichever filter presenter was registered. Null means none, which makes isActive()
     * return false and lets a registration proceed.
     */
    private var filterPresenter: MentionPresenter<*>? = null

    /**
     * Filled only while runMenuSetup() is running, and emptied in onDestroyView(). The order in
     * which handlers are added is the order in which they create options and receive clicks.
     */
    private val toolbarMenuListeners = mutableListOf<MenuHandler>()
    /**
     * True only while addToolbarOptionsMenuListeners() is executing inside runMenuSetup().
     */
    private val isSettingUpMenu = AtomicBoolean(false)

    @CallSuper
    protected open fun getDefaultDelegate(): FragmentDelegate = this

    /**
     * Hook for subclasses, whose only job is to call addToolbarOptionsMenuListener() for each
     * handler.
     */
    protected open fun addToolbarOptionsMenuListeners() = Unit

    /**
     * Clears the toolbar menu, calls onCreateOptionsMenu(Menu, MenuInflater) and
     * onPrepareOptionsMenu(Menu), and then lets all [MenuHandler]s added to the
     * fragment create their options.
     */
    private fun setupToolbarMenu(toolbar: Toolbar) {
        val menu = toolbar.menu
        val menuInflater = requireActivity().menuInflater

        // Clearing first keeps a repeated setup from duplicating items that are already in the
        // menu.
        menu.clear()

        onCreateOptionsMenu(menu, menuInflater)
        onPrepareOptionsMenu(menu)
        // Handlers run after the fragment's own callbacks, so their items are added after the
        // fragment's items.
        notifyMenuListenersCreate(menu, menuInflater)
    }

    private fun notifyMenuListenersCreate(menu: Menu, menuInflater: MenuInflater) {
        toolbarMenuListeners.forEach { it.onCreateMenuOptions(menu, menuInflater) }
    }

    protected fun addToolbarOptionsMenuListener(listener: MenuHandler) {
        // Handlers can only be added while runMenuSetup() is running, which happens during
        // onCreate() and again in onViewCreated() for a recreated view.
        check(isSettingUpMenu.get()) {
            "addToolbarOptionsMenuListener() must be called " +
                    "from the addToolbarOptionsMenuListeners() method"
        }

        toolbarMenuListeners += listener
    }

    /**
     * The fragment's onOptionsItemSelected gets the item first, then each handler in turn, and
     * finally the activity. For example, an item the fragment ignores but the second handler
     * claims never reaches the third handler or the activity.
     */
    private fun onMenuItemSelectedInternal(menuItem: MenuItem): Boolean {
        return when {
            onOptionsItemSelected(menuItem) -> true

            dispatchMenuItemToListeners(menuItem) -> true

            else -> requireActivity().onOptionsItemSelected(menuItem)
        }
    }

    private fun dispatchMenuItemToListeners(menuItem: MenuItem): Boolean {
        // any() stops at the first handler that returns true.
        return toolbarMenuListeners.any {
            it.onMenuItemSelected(menuItem)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The feature component is always injected. The fragment injector is injected only when
        // the locator reports it is ready, so injectComponent() may never run.
        injectAppComponent(FeatureComponent.get())
        val injectorHolder = CoreComponent2.ComponentLocator
        if (injectorHolder.isReady()) {
            injectComponent(injectorHolder.get())
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // After onDestroyView() the list is empty, so handlers are collected again for the new
        // view. On the first view, handlers added in onCreate() are not added a second time.
        if (toolbarMenuListeners.isEmpty()) {
            runMenuSetup()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    @CallSuper
    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit presenters must be assigned by now. Menu setup follows, so handlers are
        // registered after the presenters are bound.
        bindView(this, ActivityHost::class.java, analyticsPresenter)
        bindView(this, StatusView2::class.java, loadingStatePresenter)
        runMenuSetup()
    }

    private fun runMenuSetup() {
        // The flag brackets the hook, so the check in addToolbarOptionsMenuListener() passes only
        // for calls made from inside it.
        isSettingUpMenu.set(true)

        addToolbarOptionsMenuListeners()

        isSettingUpMenu.set(false)
    }

    @CallSuper
    override fun initPresenters(savedInstanceState: Bundle?) {
        super.initPresenters(savedInstanceState)
        validatePresentersState()

        // Only BaseView subclasses must have called registerDataSetPresenter() before presenter
        // initialisation finishes. Otherwise this throws IllegalStateException.
        if (this is BaseView) {
            check(presenterRegistered) {
                "Data set presenter not registered with a DataSetView"
            }
        }
    }

    @CallSuper
    open override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view's toolbar. setupToolbar() assigns it again for a new view.
        toolbar = null
        // Handlers are dropped together with the view. runMenuSetup() runs again in
        // onViewCreated(), so they are added again for a new view.
        toolbarMenuListeners.clear()
    }

    protected open fun injectAppComponent(appComponent: FeatureComponent) = Unit
    protected open fun injectComponent(injector: FragmentInjector) = Unit

    fun <V : Any> registerDataSetPresenter(
        view: V, viewClass: Class<V>, presenter: BetaView<V>,
        skipRegisterPresenter: Boolean = false
    ) {

        // A second call on the same fragment throws IllegalStateException, even when the first
        // call skipped binding.
        check(!presenterRegistered) {
            "Only one presenter should be registered with registerDataSetPresenter()"
        }

        presenterRegistered = true
        dataSetPresenter = presenter

        // With skipRegisterPresenter set, the presenter is recorded and counts as registered but
        // is not bound to the view.
        if (!skipRegisterPresenter) {
            bindView(view, viewClass, presenter)
        }
    }

    /**
     * The names the screens give [bindView].
     */
    fun <V : Any> attachPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) =
        bindView(view, viewClass, presenter)

    fun <V : Any> bindPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) =
        bindView(view, viewClass, presenter)

    fun <V : Any> attachView(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) =
        bindView(view, viewClass, presenter)

    /**
     * The list screens' name for [registerDataSetPresenter].
     */
    fun <V : Any> registerPresenter(view: V, viewClass: Class<V>, presenter: BetaView<V>) =
        registerDataSetPresenter(view, viewClass, presenter)

    protected fun <V : ItemListView> registerFilterPresenter(
        view: V, viewClass: Class<V>, filterPresenter: MentionPresenter<V>
    ) {
        // The filter slot is shared with registerTextAndSwitcherPresenters(), so only one of the
        // two may ever be called.
        checkFilterPresenterFree()
        this.filterPresenter = filterPresenter
        bindView(view, viewClass, filterPresenter)
    }

    protected open fun <V : ItemListView, P : TextFilterSwitcherPresenter<V>>
            registerTextAndSwitcherPresenters(
        view: V, viewClass: Class<V>, textFilterPresenter: MentionPresenter<V>,
        presenter: ItemPresenter<V>, switcherPresenter: P
    ) {
        checkFilterPresenterFree()
        // Both presenters are bound, but only the switcher is kept as the filter presenter that
        // isActive() consults.
        this.filterPresenter = switcherPresenter
        bindView(view, viewClass, textFilterPresenter)
        bindView(view, viewClass, switcherPresenter)
    }

    private fun checkFilterPresenterFree() {
        check(filterPresenter == null) { "Filter presenter already registered!" }
    }

    override fun getItem(): LoadStatus = getDelegate().getItem()

    /**
     * Returns the fragment itself as its ContainerIdProvider.
     */
    @CallSuper
    override fun createCallback(): FragmentDelegate {
        getDefaultDelegate()
        return this
    }

    /**
     * Every name except the literal "NoName" is valid, including null, since null != "NoName".
     */
    override fun isValidContextId(screenName: String?): Boolean = screenName != "NoName"

    @CallSuper
    protected open fun getDelegate(): ProjectsFragmentDelegate = delegate

    override fun showLoading() {
    }
    /**
     * Reads the loading-status presenter, so it needs loadingStatePresenter to be assigned.
     */
    open fun isLoading(): Boolean = loadingStatePresenter.isLoading

    /**
     * This has an effect only if the subclass also implements ToggleControl. Otherwise the swipe
     * start is ignored.
     */
    override fun onSwipeStart() {
        (this as? ToggleControl)?.setSelected(false)
    }

    override fun onSwipeEnd() {
    }

    override fun onSwipeReset() {
        (this as? ToggleControl)?.setSelected(true)
    }

    /**
     * Both slow-network callbacks report under the NETWORK error category with the given message
     * id. One goes through showErrorType and the other through setCategory.
     */
    override fun onSwipePosition(slowNetworkMessageId: Int) {
        showErrorType(DialogController.ErrorCategory.NETWORK, slowNetworkMessageId)
    }

    override fun onSwipeFinished(slowNetworkMessageId: Int) {
        setCategory(DialogController.ErrorCategory.NETWORK, slowNetworkMessageId)
    }

    override fun onSwipeCancel() {
    }

    /**
     * Resets the presenter's status before disabling the toggle, when the fragment implements
     * ToggleControl.
     */
    override fun onSwipeDetach() {
        loadingStatePresenter.resetStatus()
        notifyLoadingDismissed()
    }

    private fun notifyLoadingDismissed() {
        (this as? ToggleControl)?.setEnabled(false)
    }

    fun showDefaultError() {
        showMessage(getString(R.string.message_default_error), -1)
    }

    /**
     * These go to the constructor's delegate directly, so overriding getDelegate() does not
     * redirect paging callbacks.
     */
    override fun attachCallback(listener: PagingCallback) = delegate.attachCallback(listener)
    override fun detachCallback(listener: PagingCallback) = delegate.detachCallback(listener)

    /**
     * Each of these when expressions covers every LoadStatus, so adding a status breaks
     * compilation until it is mapped here. DEFAULT and TEXT_FILTER share the online drawable.
     */
    override fun getStartPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> R.drawable.empty_state_online
        LoadStatus.TEXT_FILTER -> R.drawable.empty_state_online
        LoadStatus.OFFLINE -> R.drawable.empty_state_offline
    }

    override fun getEndPosition(
        state: LoadStatus
    ): Int = when (state) {
        LoadStatus.DEFAULT -> R.string.action_cancel_lowercase
        LoadStatus.TEXT_FILTER -> R.string.message_slow_connection
        LoadStatus.OFFLINE -> R.string.title_offline_view
    }

    override fun getCenterPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> R.string.action_done_lowercase
        LoadStatus.TEXT_FILTER -> R.string.empty_state_button_error_message
        LoadStatus.OFFLINE -> R.string.action_open_widgets_view_offline
    }

    override fun isDismissible(): Boolean = false

    /**
     * Default onActionClick implementation, as the dialog base has.
     */
    open fun onActionClick() = Unit

    override fun onStatusChanged() {
    }

    override fun setTitleItem(state: LoadStatus) = Unit

    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    override val hostActivity: FragmentActivity get() = requireActivity()

    /**
     * The host activity, as the screens' navigation delegates read it.
     */
    val activityOrThrow: FragmentActivity get() = requireActivity()

    override fun isRtl(): Boolean = getDelegate().isRtl()

    /**
     * Read by the empty state: offline when the process's connectivity monitor has no network.
     */
    override fun isNetworkAvailable(): Boolean = AppDependencies.get().clock.isConnected

    override fun onViewResumed() = Unit

    /**
     * Returns true only when a filter presenter is registered and reports mentions as enabled.
     */
    override fun isActive(): Boolean = filterPresenter?.isMentionEnabled == true

    override fun showEmptyScreen() {
        getItem()
    }

    override fun hideEmptyScreen() {
    }

    override fun showPlaceholder() {
        getDelegate().showPlaceholder()
    }

    override fun showContent() = getDelegate().showContent()

    override fun requestLoadingScreen() {
    }

    override fun isChecked(): Boolean {
        // Answers with the host activity's value when it implements TaskStatusChecker, and with
        // true otherwise.
        return (requireActivity() as? TaskStatusChecker)?.isChecked() ?: true
    }

    override fun onFragmentRemoved(listener: FragmentSwitcher) {
        hiddenStateChangeDelegate.onFragmentRemoved(listener)
    }

    override fun onFragmentAdded(listener: FragmentSwitcher) {
        hiddenStateChangeDelegate.onFragmentAdded(listener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the new hidden flag to the dispatcher, which tracks the added and removed
        // FragmentSwitcher listeners.
        hiddenStateChangeDelegate.showFragment(this, hidden)
    }

    protected fun setActivityProgress(visible: Boolean, animate: Boolean) {
        // Only a TaskCreatorView activity reacts. Any other activity ignores the call.
        when (val activity = requireActivity()) {
            is TaskCreatorView -> activity.setButtonsEnabled(visible, animate)
        }
    }

    /**
     * Sets up the Toolbar's menu from onCreateOptionsMenu(Menu, MenuInflater) and any
     * added [MenuHandler]s, and tints its menu and navigation icons.
     */
    protected open fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar

        val menu = toolbar.menu
        // If the menu has no home item, one is added and removed at once. This keeps a MenuItem
        // with the id android.R.id.home for navigation clicks without leaving it in the visible
        // menu.
        val homeMenuItem = menu.findItem(android.R.id.home) ?: menu
            .add(Menu.NONE, android.R.id.home, Menu.NONE, "Home")
            .also { menu.removeItem(android.R.id.home) }

        // A tap on the navigation icon is routed as the home item, so onOptionsItemSelected and
        // the handlers can react to android.R.id.home.
        toolbar.setNavigationOnClickListener { onMenuItemSelectedInternal(homeMenuItem) }
        toolbar.setOnMenuItemClickListener { onMenuItemSelectedInternal(it) }

        // The menu is built before tinting, so icons added by handlers are tinted too.
        setupToolbarMenu(toolbar)

        val theme = toolbar.context.theme
        val color = ThemeUtils.resolveAttrValue(theme, R.attr.toolbarIconColor)
        tintMenuIcons(menu, color)
        tintNavigationIcon(toolbar, color)
    }

    private fun tintNavigationIcon(toolbar: Toolbar, color: Int) {
        // The navigation icon depends on isChecked(), which defaults to the primary icon when the
        // activity is not a TaskStatusChecker.
        val icon = if (isChecked()) {
            R.drawable.ic_navigation_primary
        } else {
            R.drawable.ic_navigation_secondary
        }

        val drawable = ContextCompat.getDrawable(requireContext(), icon)?.apply {
            // mutate() gives this toolbar its own drawable state, so the tint does not spread to
            // other users of the same resource.
            mutate()
            DrawableCompat.setTint(this, color)
        }

        toolbar.navigationIcon = drawable
    }

    private fun tintMenuIcons(menu: Menu, color: Int) {
        // Only top-level items that have an icon are tinted. Submenus are not walked.
        for (itemIndex in 0 until menu.size()) {
            val item = menu.getItem(itemIndex)
            item.icon?.let {
                DrawableCompat.setTint(it.mutate(), color)
            }
        }
    }

    protected fun getToolbar(): Toolbar? = toolbar

    protected open fun getFilterPresenter(): MentionPresenter<*>? = filterPresenter

    protected fun getDataSetPresenter(): BetaView<*> = dataSetPresenter

    companion object {
        fun requireLongArgument(
            arguments: Bundle?,
            argumentName: String?
        ): Long {
            if (arguments == null) {
                throw IllegalArgumentException("Null arguments for Fragment")
            }

            // Long.MIN_VALUE marks a missing key, so an argument that actually stores
            // Long.MIN_VALUE also throws InvalidParameterException. A null bundle fails earlier
            // with IllegalArgumentException.
            return arguments.getLong(argumentName, Long.MIN_VALUE)
                .takeIf { it != Long.MIN_VALUE } ?: throw InvalidParameterException(
                String.format("Fragment args are missing long '%s'", argumentName)
            )
        }
    }

}
