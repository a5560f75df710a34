package com.zalvalin.projects.core.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.draft2.AppDependencies
import app.lifecycle3.SavedStateLifecycle
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.android.fragment.delegate.FragmentDelegate
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate
import com.zalvalin.projects.core.common.view.control.Dismissible
import com.zalvalin.projects.core.common.view.rtl.RtlProvider
import com.zalvalin.projects.core.common.view.emptystate.EmptyStateView
import com.zalvalin.projects.core.common.view.emptystate.ItemSource
import com.zalvalin.projects.core.common.view.lifecycle.PagingCallback
import com.zalvalin.projects.core.common.view.lifecycle.PagingHost
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.injection.FeatureComponent
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.analytics.ActivityHost
import com.zalvalin.projects.core.analytics.AnalyticsPresenter
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.projects.core.resources.StringProvider
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.status.StatusContract
import com.zalvalin.projects.core.ui.status.StatusView2
import com.zalvalin.projects.core.formatting.validatePresentersState
import com.zalvalin.projects.core.util.safeDismiss
import com.zalvalin.ui.components.fragment.BaseTeamworkDialogFragment
import com.zalvalin.ui.components.view.messages.ContainerIdProvider
import view.callback.DialogController
import view.callback.ToggleControl

/**
 * Base dialog fragment for Projects screens.
 */
abstract class BaseProjectsDialogFragment protected constructor(private val fragmentDelegate: ProjectsFragmentDelegate) : BaseTeamworkDialogFragment<FragmentDelegate>(fragmentDelegate),
    FragmentDelegate,
    ItemSource,
    StatusView2,
    ActivityHost,
    Dismissible,
    StringProvider,
    RtlProvider,
    EmptyStateView,
    PagingHost {

    /**
     * Both presenters must be injected before onCreate reads them. Reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsPresenter: AnalyticsPresenter
    lateinit var loadingStatePresenter: StatusContract
    private var textFilterPresenter: MentionPresenter<*>? = null

    constructor() : this(ProjectsFragmentDelegate())

    /**
     * Screens named "NoName" are excluded from screen logging.
     */
    override fun isValidContextName(screenName: String) = screenName != "NoName"

    //region Lifecycle events
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app component is injected first. The fragment injector is optional: when it is
        // absent, injectComponent is never called.
        injectAppComponent(FeatureComponent.get())
        val injectorHolder = CoreComponent2.ComponentLocator
        if (injectorHolder.isReady()) {
            injectComponent(injectorHolder.get())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on the injection in onAttach having set both lateinit presenters.
        attachPresenter(this, ActivityHost::class.java, analyticsPresenter)
        attachPresenter(this, StatusView2::class.java, loadingStatePresenter)
    }

    override fun restorePresenters(savedInstanceState: Bundle?) {
        super.restorePresenters(savedInstanceState)
        validatePresentersState()
    }

    /**
     * Returns false for every dialog that does not override it.
     */
    override fun isDismissible() = false

    /**
     * Default onActionClick implementation.
     */
    open fun onActionClick() = Unit

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Presenters receive this view only once it is ready.
        analyticsPresenter.onViewCreated(this)
        loadingStatePresenter.onViewCreated(this)
    }
    //endregion

    //region StatusView2
    override fun getStartPosition(state: LoadStatus): Int = when (state) {
        // DEFAULT and TEXT_FILTER share the status animation. These whens have no else branch, so a
        // new LoadStatus value will not compile until each mapping handles it.
        LoadStatus.DEFAULT -> ResourceIds.statusAnimation
        LoadStatus.TEXT_FILTER -> ResourceIds.statusAnimation
        LoadStatus.OFFLINE -> ResourceIds.loadingAnimation
    }

    override fun getEndPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.OFFLINE -> StringIds.loadingStateTitle
        LoadStatus.DEFAULT -> StringIds.placeholderStateTitle
        LoadStatus.TEXT_FILTER -> StringIds.errorStateTitle
    }

    override fun getCenterPosition(state: LoadStatus): Int = when (state) {
        LoadStatus.DEFAULT -> StringIds.placeholderStateMessage
        LoadStatus.TEXT_FILTER -> StringIds.errorStateMessage
        LoadStatus.OFFLINE -> StringIds.loadingStateMessage
    }

    override fun setTitleItem(state: LoadStatus) = Unit

    override fun getItem(): LoadStatus = fragmentDelegate.getItem()

    override fun isRtl(): Boolean = fragmentDelegate.isRtl()

    /**
     * Read by the empty state: offline when the process's connectivity monitor has no network.
     */
    override fun isNetworkAvailable(): Boolean = AppDependencies.get().clock.isConnected

    override fun onViewResumed() = Unit

    /**
     * @param slowNetworkMessageId The resource id of the slow network message.
     */
    override fun onSwipePosition(slowNetworkMessageId: Int) {
        this.showErrorType(
            DialogController.ErrorCategory.NETWORK,
            slowNetworkMessageId
        )
    }

    val isLoading: Boolean
        get() = loadingStatePresenter.isLoading
    override val callback: FragmentDelegate
        get() = self

    override fun showLoading() {
    }

    override fun onSwipeDetach() {
        loadingStatePresenter.resetStatus()
        // Also disables the toggle when this fragment implements ToggleControl.
        notifySlowNetworkHidden()
    }

    /**
     * Disables the toggle control when the implementing class provides one.
     */
    private fun notifySlowNetworkHidden() {
        // Fragments without ToggleControl are left unchanged.
        if (this is ToggleControl) {
            this.setEnabled(false)
        }
    }

    /**
     * @param slowNetworkMessageId The resource id of the slow network message.
     */
    override fun onSwipeFinished(slowNetworkMessageId: Int) {
        setCategory(
            DialogController.ErrorCategory.NETWORK,
            slowNetworkMessageId
        )
    }
    //endregion

    //region FragmentDelegate
    /**
     * @param injector The injector for the fragment.
     */
    /**
     * The names the picker screens give [attachPresenter].
     */
    fun <V : Any> registerPresenter(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) =
        attachPresenter(view, viewClass, presenter)

    fun <V : Any> attachView(view: V, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) =
        attachPresenter(view, viewClass, presenter)

    /**
     * The name the sheets give [restorePresenters]: hands the arguments and the saved state to the
     * registered presenters.
     */
    fun attachPresenterView(savedInstanceState: Bundle?) = restorePresenters(savedInstanceState)

    protected open fun injectComponent(injector: FragmentInjector) = Unit

    override fun showPlaceholder() {
        fragmentDelegate.showPlaceholder()
    }

    override fun showContent() {
        fragmentDelegate.showContent()
    }

    override fun requestLoadingScreen() {
    }
    //endregion

    //region ContentCallback
    override fun attachCallback(listener: PagingCallback) {
        fragmentDelegate.attachCallback(listener)
    }

    override fun detachCallback(listener: PagingCallback) {
        fragmentDelegate.detachCallback(listener)
    }

    open fun resetPaging() {}

    open fun onPagingEnd() {}
    //endregion

    //region EmptyState
    override fun showEmptyScreen() = Unit

    override fun hideEmptyScreen() = Unit
    //endregion

    //region Views and programmatic navigation methods
    /**
     * Helper method to send the result to the target fragment
     *  @param result The result
     *  @param resultCode
     */
    open fun restoreState(result: Parcelable, resultCode: Int) {
        // Without a target fragment, no result is delivered and the dialog stays open.
        val target = targetFragment
        if (target != null) {
            val intent = createResultIntent(result)
            target.onActivityResult(targetRequestCode, resultCode, intent)
            // Dismisses only after the target has received the result.
            safeDismiss()
        }
    }

    open fun restoreState(result: Parcelable) {
        // resultCode defaults to RESULT_OK.
        restoreState(result, Activity.RESULT_OK)
    }

    protected fun createResultIntent(result: Parcelable): Intent {
        val intent = Intent()
        // Receivers must read the result under the same "key_result" extra.
        intent.putExtra("key_result", result)
        return intent
    }

    val hostActivity: Activity
        get() = requireActivity()
    //endregion

    protected open fun getTextFilterPresenter(): MentionPresenter<*>? = textFilterPresenter

    /**
     * @param textFilterPresenter The filter presenter if it is set
     */
    protected fun setTextFilterPresenter(textFilterPresenter: MentionPresenter<*>) {
        // Silently replaces any existing presenter. Call checkTextFilterNotRegistered first to
        // enforce a single registration.
        this.textFilterPresenter = textFilterPresenter
    }

    /**
     * Throws if a text filter presenter is already registered.
     */
    protected fun checkTextFilterNotRegistered() {
        if (textFilterPresenter != null) {
            throw IllegalStateException("Text filter presenter already registered!")
        }
    }

    /**
     * @param appComponent The component of the application
     */
    protected open fun injectAppComponent(appComponent: FeatureComponent) = Unit

    /**
     * callback returns self, so overriding self changes both.
     */
    protected open val self: FragmentDelegate
        get() = this

    /**
     * Returns false when no text filter presenter has been set.
     */
    override fun isActive(): Boolean = textFilterPresenter != null && textFilterPresenter!!.isMentionEnabled

    override fun onSwipeReset() {
        if (this is ToggleControl) {
            this.setSelected(true)
        }
    }

    override fun onSwipeEnd() {
    }

    override fun onSwipeCancel() {
    }

    override fun onSwipeStart() {
        if (this is ToggleControl) {
            this.setSelected(false)
        }
    }
}
