package com.zalvalin.projects.core.common.view.android.fragment.delegate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.property.ResettableProperty
import app.property.createLazy
import app.util.kotlin.property.resettable
import com.zalvalin.projects.core.common.state.EmptyScreenType
import com.zalvalin.projects.core.common.view.empty.DelayedEmptyScreenDelegate
import com.zalvalin.projects.core.common.view.empty.EmptyScreenConfig
import com.zalvalin.projects.core.common.view.empty.EmptyViewProvider
import com.zalvalin.projects.core.common.view.empty.OnEmptyScreenViewStateListener
import com.zalvalin.projects.core.common.view.lifecycle.paging.PagingDelegate
import com.zalvalin.projects.core.common.view.lifecycle.paging.PagingListener
import com.zalvalin.projects.core.common.view.orientation.delegate.OrientationAwareViewDelegate
import com.zalvalin.projects.core.common.view.orientation.delegate.RtlAwareDelegate
import com.zalvalin.ui.components.view.content.ContentMessageViewDelegate
import com.zalvalin.ui.components.view.error.ErrorViewDelegate
import com.zalvalin.ui.components.view.message.fragment.base.MessageFragmentDelegate
import com.zalvalin.ui.components.view.message.snackbar.SnackbarViewDelegate
import com.zalvalin.ui.components.view.message.toast.ToastViewDelegate
import app.log.Logger

/**
 * Adds empty-screen handling and paging listener fan-out, and forwards RTL queries to
 * orientationAwareDelegate.
 */
open class ProjectsFragmentDelegate(
    toastViewDelegate: ToastViewDelegate,
    snackbarViewDelegate: SnackbarViewDelegate,
    contentMessageViewDelegate: ContentMessageViewDelegate,
    errorViewDelegate: ErrorViewDelegate,
    private val orientationAwareDelegate: OrientationAwareViewDelegate
) : MessageFragmentDelegate<EmptyStateView>(
    toastViewDelegate,
    snackbarViewDelegate,
    contentMessageViewDelegate,
    errorViewDelegate
), EmptyViewProvider, PagingDelegate, RtlAwareDelegate by orientationAwareDelegate {

    /**
     * Defaults may refer to earlier parameters, so the content and error delegates share the
     * snackbar and toast instances passed in or created here.
     */
    constructor(
        toastViewDelegate: ToastViewDelegate = ToastViewDelegate(),
        snackbarViewDelegate: SnackbarViewDelegate = SnackbarViewDelegate(),
        contentMessageViewDelegate: ContentMessageViewDelegate = ContentMessageViewDelegate(snackbarViewDelegate),
        errorViewDelegate: ErrorViewDelegate = ErrorViewDelegate(snackbarViewDelegate, toastViewDelegate)
    ) : this(
        toastViewDelegate,
        snackbarViewDelegate,
        contentMessageViewDelegate,
        errorViewDelegate,
        OrientationAwareViewDelegate()
    )

    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * Computed once on first read; parentFragment must be available at that point.
     */
    private val logName by createLazy { parentFragment.javaClass.simpleName }
    private val emptyViewDelegateProperty: ResettableProperty<Any, DelayedEmptyScreenDelegate> = resettable()
    private val listeners: MutableSet<PagingListener> = hashSetOf()
    /**
     * Holds a value only between attachDelegates and detachDelegates, which resets it through
     * emptyViewDelegateProperty.
     */
    private var emptyViewDelegate: DelayedEmptyScreenDelegate by emptyViewDelegateProperty

    /**
     * viewLifecycleOwner is only valid while the fragment has a view, so this must not be read
     * before onCreateView or after onDestroyView.
     */
    private val viewLifecycle: Lifecycle
        get() = parentFragment.viewLifecycleOwner.lifecycle

    override fun attachDelegates(context: Context) {
        super.attachDelegates(context)


        snackbarDelegate.setLogName(logName)
        orientationAwareDelegate.attach(context)
        // The lambdas read callback when invoked, not when the config is built.
        emptyViewDelegate = DelayedEmptyScreenDelegate(
            EmptyScreenConfig(
                { callback.getStartPosition(it) },
                { callback.getEndPosition(it) },
                { callback.getCenterPosition(it) },
                callback::isNetworkAvailable,
                callback::isTextFilteredDataSet
            )
        )
        // Parent fragments must implement OnEmptyScreenViewStateListener; otherwise this cast
        // throws ClassCastException.
        emptyViewDelegate.setListener(parentFragment as OnEmptyScreenViewStateListener)
    }

    override fun detachDelegates() {
        super.detachDelegates()

        with(emptyViewDelegate) {
            // The listener is cleared before the reset, while emptyViewDelegate can still be read.
            setListener(null)
        }
        emptyViewDelegateProperty.reset()
        orientationAwareDelegate.detach()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.bindViewContainers()
        // Any observer from an earlier view is removed first, so only one is registered at a time.
        addLifecycleObserver(ViewLifecycleObserver())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The delegate itself stays until detachDelegates; a later onViewCreated attaches it to
        // new containers.
        emptyViewDelegate.detach()
    }

    override fun addPagingListener(listener: PagingListener) {
        listeners.add(listener)
    }

    override fun removePagingListener(listener: PagingListener) {
        listeners.remove(listener)
    }

    override fun hideEmptyScreen() {
        // Without containers this does nothing, unless strict mode turns it into an exception.
        if (emptyViewDelegate.hasViewContainers()) {
            Logger.debug("$logName: hiding empty screen")
            emptyViewDelegate.hideEmptyScreen()
        } else if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
    }

    override fun showEmptyScreen() {
        if (emptyViewDelegate.hasViewContainers()) {
            Logger.debug("$logName: showing empty screen")
            emptyViewDelegate.showEmptyScreen()
        } else if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
    }

    override fun getEmptyScreenType(): EmptyScreenType {
        if (emptyViewDelegate.hasViewContainers()) {
            return emptyViewDelegate.getEmptyScreenType()
        }
        if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
        // Non-strict fallback when no containers were bound.
        return EmptyScreenType.DEFAULT
    }

    /**
     * Binds view containers to [emptyViewDelegate] in order to properly display empty state view
     *
     * @see [DelayedEmptyScreenDelegate.attach]
     */
    private fun View.bindViewContainers() {
        // These values are used as view ids; 0 from either means no containers, and attach is
        // skipped.
        val contentViewContainerId = callback.getInsetTop()
        val emptyStateViewContainerId = callback.getInsetBottom()

        if (contentViewContainerId != 0 && emptyStateViewContainerId != 0) {
            val contentViewContainer = findViewById<View>(contentViewContainerId)
            val emptyStateContainer = findViewById<View>(emptyStateViewContainerId)
            emptyViewDelegate.attach(contentViewContainer, emptyStateContainer)
        } else {
            Logger.warn("Content/empty state view containers are not provided")
        }
    }

    private fun notifyResumed() {
        callback.onViewResumed()
    }

    private fun removeLifecycleObserver() {
        // The local copy lets the nullable var smart-cast. Removing an observer that is no longer
        // registered does nothing.
        val observer = lifecycleObserver
        if (observer != null) {
            viewLifecycle.removeObserver(observer)
        }
    }

    /**
     * Replaces the previously registered observer of the parent fragment's view lifecycle
     */
    private fun addLifecycleObserver(observer: LifecycleObserver) {
        removeLifecycleObserver()
        lifecycleObserver = observer
        viewLifecycle.addObserver(observer)
    }

    private inner class ViewLifecycleObserver : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            notifyResumed()
            // Iterate over a copy so listeners can add or remove themselves while being notified.
            listeners.toList().forEach(PagingListener::loadMore)
            // only the first resume is observed
            removeLifecycleObserver()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)

            listeners.toList().forEach(PagingListener::pauseLoading)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

    }
}
