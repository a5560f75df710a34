/*
 * Base presenter that drives a screen's loading, empty and error states by checking which
 * interfaces its view implements: SwipeListener, ViewStateSwitcher, ToggleControl,
 * DialogController, ItemListView and DataSetView. Every lifecycle and setting callback is
 * forwarded to a ViewPresenterManager, so child presenters added with attachPresenter or
 * bindPresenter follow it. Upload progress is tracked in two id sets and a hasData flag.
 * showLoading combines them: the empty screen appears only when no data is loaded and no id is
 * still pending. The inner binding classes hand this presenter to the paging and model-callback
 * base classes as their view and callback.
 */
package com.zalvalin.projects.core.formatting

import android.os.Bundle
import app.interactor.managed.CacheView
import app.interactor.managed.ManagedInteractors
import app.interactor.params.DataParams
import app.listener.StringListener
import app.core.paging.Page
import app.core.paging.PageSource
import app.lifecycle3.SavedStateLifecycle
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.loading.ChangeAwareModelCallback
import com.zalvalin.projects.core.loading.DelegatingModelCallback
import com.zalvalin.projects.core.loading.ListModelCallback
import com.zalvalin.projects.core.loading.NeverEmptyModelCallback
import com.zalvalin.projects.core.paging.DirectDataPresenter
import com.zalvalin.projects.core.paging.ProcessorDataPresenter
import com.zalvalin.projects.core.paging.EntityPageListProcessor
import com.zalvalin.projects.core.paging.ErrorDelegatingPresenter
import com.zalvalin.projects.core.paging.IdentityProcessor
import com.zalvalin.projects.core.paging.RawPagedPresenter
import com.zalvalin.projects.core.paging.SecondaryDataPresenter
import com.zalvalin.projects.core.paging.SecondaryListPresenter
import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback
import com.zalvalin.projects.core.ui.view.ItemListView
import dataset.DataSetView
import app.ui.switcher.ViewStateSwitcher
import app.observable.Identifiable
import entity.repository.EntityStore
import entity.repository.Repository
import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey
import app.presenter.BasePresenter
import app.presenter.LoadingView
import app.presenter.ViewPresenterManager
import timber.log.Timber
import view.presenter.PresenterRegistry
import view.presenter.ViewPresenter
import view.callback.DialogController
import view.callback.ToggleControl
import app.ui.swipe.SwipeListener
import io.reactivex.annotations.Beta
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.util.HashSet

/** Screen presenter with loading view behaviour. */
@Beta
abstract class ScreenPresenter<View : Any> @JvmOverloads constructor(
    interactorManager: ManagedInteractors = ManagedInteractors(),
    private val presenterManager: ViewPresenterManager<View> = ViewPresenterManager())
    : BasePresenter<View>(interactorManager), CacheView, ViewPresenter<View>,
    PresenterRegistry, LoadingView<View>, BetaView<View>,
    StringListener, ProgressCallback, ToggleListener, UploadCallback, ErrorCallback
{
    // Delegated to HasDataProperty, so any assignment that changes the value calls
    // onEmptyStateChanged. Assigning the value it already holds does not.
    private var hasData: Boolean by HasDataProperty(this, false)
    // Ids added by trackId, which onUploadProgress calls with show = true, and removed by
    // removeId. While it is non-empty isRefreshing is true, and isUploading tests membership here.
    private val processedIds = HashSet<Long>()
    // Ids added by onUploadProgress and removed by onUploadStarted. isProcessingComplete is true
    // only while this set is empty.
    private val pendingIds = HashSet<Long>()

    // A null view logs and returns false, so callers skip quietly. A non-null view that is not an
    // DialogController throws instead.
    private fun ensureErrorView(): Boolean {
        if (view == null) {
            Timber.w("Calling showDefaultContentError on null view")
            return false
        }

        return requireView() is DialogController || throw IllegalArgumentException(
            "View '${requireView()::class.java.simpleName}' must implement DialogController")
    }

    // Hook called by HasDataProperty with the new value of hasData. By default it only logs.
    protected open fun onEmptyStateChanged(hasItem: Boolean) {
        Timber.v("%s - Empty data state changed (has data: %b)", className, hasItem)
    }

    // Shared by resetResumed and cancel. It empties both sets, so isRefreshing falls back to the
    // toggle state alone and isProcessingComplete becomes true.
    private fun clearTrackedIds() {
        processedIds.clear()
        pendingIds.clear()
    }

    // The check throws IllegalStateException unless the view is an ItemListView. Once past it, the
    // smart cast lets showItems be called directly.
    protected open fun setDataItems(items: List<Identifiable>) {
        requireView().let { view ->
            view is ItemListView || throw IllegalStateException(
                "View does not implement ItemListView, you must override setDataItems()")
            if (DEBUG) Timber.i("%s - Setting data set view", className)
            view.showItems(items)
        }
    }

    // Does nothing when the view is not a DataSetView.
    open fun clearDataSet() {
        requireView().let { view ->
            if (view is DataSetView) {
                if (DEBUG) Timber.i("%s - Clearing data set view", className)
                view.clearItems()
            }
        }
    }

    // Resets hasData to false, firing onEmptyStateChanged if it was true, and clears the shown
    // items.
    override fun onUploadsFinished() {
        hasData = false
        clearDataSet()
    }

    // First drops the id from pendingIds through onUploadStarted. If the id was tracked, it is
    // untracked and refreshing stops. showLoading then re-evaluates the screen. Example: id 7 in
    // both sets, no data, nothing else pending; afterwards both sets are empty and the empty
    // screen is shown.
    override fun onUploadError(id: Long, e: Throwable) {
        onUploadStarted(id)
        Timber.i(e, "Exception while processing UI models")
        if (isUploading(id)) {
            removeId(id)
            stopRefreshing()
        }

        showLoading()
    }

    // Consulted only by onUploadCancelled, to decide whether the data set is cleared.
    protected open fun shouldShowLoading() = true
    // Gates every SwipeListener call and stopRefreshing.
    protected open fun isLoadingEnabled() = true
    // Gates hiding the empty screen directly and showing it through canShowEmptyScreen.
    protected open fun isEmptyScreenEnabled() = true

    open fun isProcessingComplete()
        = pendingIds.isEmpty()

    // Stops refreshing and re-evaluates the empty state before showing the error. changed selects
    // the message and params.forceRefresh becomes the argument to setEnabled when retry is
    // pressed.
    override fun onEntityUpdated(changed: Boolean,
                                 params: DataParams,
                                 entityTag: String) {
        stopRefreshing()
        showLoading()
        showErrorState(changed, params.forceRefresh)
    }

    // Child presenters receive the value after this presenter handles it.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        presenterManager.setEnabled(enabled)
    }

    override fun onValue(value: String?) {
        super.onValue(value)
        presenterManager.onValue(value)
    }

    // Returns false when the id is already tracked.
    open fun trackId(modelId: Long): Boolean {
        return processedIds.add(modelId)
    }

    override fun shouldRestoreState() = true

    // -1 marks no id, so it is never reported as uploading.
    override fun isUploading(modelId: Long): Boolean {
        return modelId != -1L && processedIds.contains(modelId)
    }

    // Despite the name, it only removes the id from pendingIds and leaves processedIds alone.
    override fun onUploadStarted(modelId: Long) {
        pendingIds.remove(modelId)
    }

    // An id of -1 is ignored. Any other id is added to pendingIds regardless of show, and show =
    // true also tracks it in processedIds.
    override fun onUploadProgress(modelId: Long, show: Boolean) {
        if (modelId != -1L) {
            if (show) trackId(modelId)
            pendingIds.add(modelId)
        }
    }

    // getLabel and onAttach run before super.onCreate. Children receive onCreate only after this
    // presenter has handled it.
    override fun onCreate(bundle: Bundle?) {
        getLabel()
        onAttach()
        super.onCreate(bundle)
        presenterManager.onCreate(bundle)
    }

    // Sets hasData to !empty. If the id was tracked, it is untracked, the data set is cleared when
    // shouldShowLoading allows, and refreshing stops. For an empty result it returns the negation
    // of showEmptyScreen. Example: empty = true with a ViewStateSwitcher view and the empty screen
    // enabled returns false; a view without ViewStateSwitcher returns true.
    override fun onUploadCancelled(modelId: Long, empty: Boolean): Boolean {
        if (DEBUG) Timber.d(className + " - onUploadCancelled('" + modelId + "' - empty:" + empty + ")")
        hasData = !empty
        if (isUploading(modelId)) {
            removeId(modelId)
            if (shouldShowLoading()) {
                clearDataSet()
            }
            stopRefreshing()
        }

        hideLoadingScreen()
        if (empty) {
            return !showEmptyScreen()
        } else {
            hideEmptyScreen()
        }

        return true
    }

    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>)
        = presenterManager.hasPresenter(presenterCls)

    open fun isDataLoaded()
        = hasData

    protected open fun getLabel() = Unit

    // Registers through registerPresenter, while bindPresenter uses addPresenter.
    open fun attachPresenter(presenter: LoadingView<in View>) {
        presenterManager.registerPresenter(presenter)
    }

    // Children save their state before this presenter does.
    override fun onSaveInstanceState(outState: Bundle) {
        presenterManager.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach() {
        presenterManager.onAttach()
    }

    override fun onViewDestroyed() {
        presenterManager.onViewDestroyed()
        super.onViewDestroyed()
    }

    // onDetach runs after the children's onDestroy, so they receive onDetach too before
    // super.onDestroy.
    override fun onDestroy() {
        presenterManager.onDestroy()
        onDetach()
        super.onDestroy()
    }

    override fun onDetach() {
        presenterManager.onDetach()
    }

    // Setup callbacks forward to children after super, and teardown callbacks such as onPause and
    // onStop forward before super.
    override fun onStart() {
        super.onStart()
        presenterManager.onStart()
    }

    override fun onPause() {
        presenterManager.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenterManager.onResume()
    }

    override fun onStop() {
        presenterManager.onStop()
        super.onStop()
    }

    // View creation is routed through attachView, so subclasses override that method rather than
    // this one.
    override fun onViewCreated(view: View) = attachView(view)

    /**
     * The view is attached; the screen presenters override this under this name.
     */
    open fun attachView(view: View) {
        super.onViewCreated(view)
        presenterManager.onViewCreated(view)
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        presenterManager.onRestoreInstanceState(bundle)
    }

    // Clears hasData and both id sets after the base reset.
    override fun resetResumed() {
        super.resetResumed()
        hasData = false
        clearTrackedIds()
    }

    // Resets ids, data flag, empty screen, refresh toggle and loading screen without calling
    // super.
    override fun cancel() {
        clearTrackedIds()
        hasData = false
        hideEmptyScreen()
        stopRefreshing()
        resetLoadingScreen()
    }

    open fun bindPresenter(presenter: SavedStateLifecycle<in View>) {
        presenterManager.addPresenter(presenter)
    }

    // Returns false when the id was not tracked.
    open fun removeId(modelId: Long): Boolean {
        return processedIds.remove(modelId)
    }

    // Disables a ToggleControl view; other views are left as they are.
    open fun stopRefreshing() {
        requireView().let { view ->
            if (view is ToggleControl && isLoadingEnabled()) {
                if (DEBUG) Timber.d("%s - Stop view refreshing", className)
                view.setEnabled(false)
            }
        }
    }

    // Ends the swipe on a SwipeListener view.
    open fun hideLoadingScreen() {
        requireView().let { view ->
            if (view is SwipeListener && isLoadingEnabled()) {
                if (DEBUG) Timber.v("%s - Hide loading screen view", className)
                view.onSwipeEnd()
            }
        }
    }

    // Does nothing while refreshing, meaning the toggle is expanded or any id is tracked, or when
    // loading is disabled. With data already loaded it only logs.
    override fun requestLoadingScreen() {
        if (!isRefreshing() && isLoadingEnabled()) {
            if (isDataLoaded()) {
                Timber.i("%s: requestLoadingScreen() with data already set!", className)
            } else {
                hideEmptyScreen()
                showLoadingScreen()
            }
        }
    }

    // Cancels the swipe on a SwipeListener view.
    open fun showLoadingScreen() {
        requireView().let { view ->
            if (view is SwipeListener && isLoadingEnabled()) {
                if (DEBUG) Timber.v("%s - Show loading screen view (hasData: $hasData)", className)
                view.onSwipeCancel()
            }
        }
    }

    // Detaches the swipe on a SwipeListener view.
    open fun resetLoadingScreen() {
        requireView().let { view ->
            if (view is SwipeListener && isLoadingEnabled()) {
                if (DEBUG) Timber.v("%s - Reset loading screen view state", className)
                view.onSwipeDetach()
            }
        }
    }

    // Returns true only when the view is a ViewStateSwitcher and canShowEmptyScreen allows it; in
    // that case the switcher's showContent is called.
    open fun showEmptyScreen(): Boolean {
        return if (requireView() is ViewStateSwitcher && canShowEmptyScreen()) {
            if (DEBUG) Timber.d("%s - Show empty data screen", className)
            (requireView() as ViewStateSwitcher).showContent()
            true
        } else {
            false
        }
    }

    // Example: hasData false and pendingIds empty shows the empty screen. hasData false with id 3
    // still pending only logs, as does any state with data loaded.
    override fun showLoading() {
        val isEmpty = !isDataLoaded()
        val loadingComplete = isProcessingComplete()
        val loadingState = "[data set empty: $isEmpty, processing complete: $loadingComplete]"
        if (isEmpty && loadingComplete) {
            if (DEBUG) Timber.v("%s - Showing empty screen view (after check $loadingState)", className)
            showEmptyScreen()
        } else {
            if (DEBUG) Timber.v("%s - NOT showing empty screen view (after check $loadingState)", className)
        }
    }

    // Overridable gate used only by showEmptyScreen. hideEmptyScreen checks isEmptyScreenEnabled
    // directly, so overriding this affects showing alone.
    open fun canShowEmptyScreen(): Boolean {
        return isEmptyScreenEnabled()
    }

    // Calls the switcher's showPlaceholder.
    open fun hideEmptyScreen() {
        requireView().let { view ->
            if (view is ViewStateSwitcher && isEmptyScreenEnabled()) {
                if (DEBUG) Timber.d("%s - Hide empty data screen", className)
                view.showPlaceholder()
            }
        }
    }

    // True when the view is a ToggleControl that reports isExpanded, or when any id is tracked. A
    // view without ToggleControl depends on the tracked ids only.
    open fun isRefreshing(): Boolean {
        return (requireView() as? ToggleControl)?.isExpanded() == true || processedIds.isNotEmpty()
    }

    // connectionError picks defaultErrorMessage, otherwise alternateErrorMessage. Pressing retry
    // calls setEnabled(isFullLoad), which also reaches the child presenters.
    open fun showErrorState(
        connectionError: Boolean,
        isFullLoad: Boolean) {
        if (!ensureErrorView()) return
        val errorTextRes = if (connectionError) StringIds.defaultErrorMessage
            else StringIds.alternateErrorMessage

        (requireView() as DialogController).showConfirm(
            errorTextRes, StringIds.retryLabel,
            { setEnabled(isFullLoad) })
    }

    // A connection error replaces contentRes with defaultErrorMessage. Retry calls the given
    // listener.
    open fun showErrorRetry(
        connectionError: Boolean,
        contentRes: Int,
        retryClickListener: () -> Unit) {
        if (!ensureErrorView()) return
        (requireView() as DialogController).showConfirm(
            if (connectionError) StringIds.defaultErrorMessage else contentRes,
                StringIds.retryLabel, { retryClickListener() })
    }

    // Any visibility change shows the load error dialog. Retry passes the visibility value to
    // setEnabled.
    override fun onProgressVisibilityChanged(visibility: Boolean) {
        if (!ensureErrorView()) return
        (requireView() as DialogController).showConfirm(
            StringIds.loadErrorMessage, StringIds.retryLabel,
            { setEnabled(visibility) })
    }

    // Being an ObservableProperty, its afterChange runs after each assignment to hasData.
    private class HasDataProperty(
        private val presenter: ScreenPresenter<*>,
        initialValue: Boolean
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue != oldValue) {
                presenter.onEmptyStateChanged(newValue)
            }
        }
    }

    private companion object {
        /**
         * Because this is false, every log call guarded by DEBUG is skipped.
         */
        private val DEBUG = false
    }

    // Each inner binding passes this outer presenter to its base class. Being inner, each instance
    // holds a reference to the presenter that created it.
    abstract inner class DelegateBinding<Entity, SecondaryData>(
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey<SecondaryData>)
        : SecondaryDataPresenter<Entity, SecondaryData>(this@ScreenPresenter, processorDelegate, processorKey)

    open inner class ProcessorDataBinding<PrimaryData>(
        processor: Repository<in PrimaryData, *>)
        : DirectDataPresenter<PrimaryData>(processor, this@ScreenPresenter, this@ScreenPresenter)

    abstract inner class EntityDataBinding<Entity, PrimaryData>(
        processor: Repository<in PrimaryData, *>)
        : ProcessorDataPresenter<Entity, PrimaryData>(processor, this@ScreenPresenter, this@ScreenPresenter)

    // refreshOnLoad is passed through unchanged to RawPagedPresenter.
    open inner class ProcessorBoundBinding<PrimaryData : PageSource>
    constructor(
        processor: EntityStore<in PrimaryData, *, *>,
        refreshOnLoad: Boolean) :
        RawPagedPresenter<PrimaryData>(processor, this@ScreenPresenter,
            this@ScreenPresenter, refreshOnLoad)

    open inner class PagedDelegateBinding<EntityPage : Page<SecondaryData>, SecondaryData : PageSource>
    constructor(
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey.ListKey<SecondaryData>,
        refreshOnLoad: Boolean)
        : EntityPageListProcessor<EntityPage, SecondaryData>(this@ScreenPresenter, processorDelegate,
            processorKey, refreshOnLoad)

    open inner class SecondaryDelegateBinding<SecondaryData>
    constructor(
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey<SecondaryData>)
        : IdentityProcessor<SecondaryData>(this@ScreenPresenter, processorDelegate, processorKey)

    open inner class SecondaryKeyBinding<SecondaryData : PageSource>
    constructor(
        processorDelegate: CompoundProcessor<*, *>,
        processorKey: ProcessorKey.ListKey<SecondaryData>,
        refreshOnLoad: Boolean)
        : SecondaryListPresenter<SecondaryData>(this@ScreenPresenter, processorDelegate, processorKey, refreshOnLoad)

    abstract inner class ProcessorBinding : ErrorDelegatingPresenter(this@ScreenPresenter)
    // The outer presenter is passed three times, filling each presenter or callback role the base
    // class takes.
    abstract inner class ModelListBinding<Model : Identifiable>
    constructor()
        : ListModelCallback<Model>(this@ScreenPresenter, this@ScreenPresenter, this@ScreenPresenter)

    abstract inner class ModelDataBinding<Model : Identifiable>
    constructor()
        : NeverEmptyModelCallback<Model>(this@ScreenPresenter, this@ScreenPresenter, this@ScreenPresenter)

    abstract inner class GenericModelBinding<Model> constructor()
        : DelegatingModelCallback<Model>(this@ScreenPresenter, this@ScreenPresenter, this@ScreenPresenter)

    abstract inner class ModelBinding<Model> constructor()
        : ChangeAwareModelCallback<Model>(this@ScreenPresenter, this@ScreenPresenter, this@ScreenPresenter)
}
