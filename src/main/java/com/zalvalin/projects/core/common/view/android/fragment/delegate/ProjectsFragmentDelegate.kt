/*
 * Runs messaging, empty-state switching, paging listeners and layout direction along a fragment's
 * lifecycle. attachDelegates builds an EmptyStateController and makes the parent fragment its
 * listener, and detachDelegates undoes both. In between, onViewCreated binds the content and
 * empty-state containers and registers a ViewLifecycleObserver, and onDestroyView detaches the
 * controller. The registered PagingCallback set gets loadMore from onDestroyView and refresh from
 * each onPause. showPlaceholder, showContent and getItem act only while the controller reports its
 * empty state shown, and otherwise throw in strict mode.
 */
package com.zalvalin.projects.core.common.view.android.fragment.delegate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.property.ObservableDelegates
import app.property.ResettableProperty
import app.property.createLazy
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.common.view.emptystate.EmptyStateController
import com.zalvalin.projects.core.common.view.emptystate.EmptyStateDelegate
import com.zalvalin.projects.core.common.view.emptystate.ItemSource
import com.zalvalin.projects.core.common.view.emptystate.EmptyStateView
import com.zalvalin.projects.core.common.view.lifecycle.PagingHost
import com.zalvalin.projects.core.common.view.lifecycle.PagingCallback
import com.zalvalin.projects.core.common.view.rtl.LayoutDirectionView
import com.zalvalin.projects.core.common.view.rtl.RtlProvider
import com.zalvalin.ui.components.view.snackbar2.SnackbarNotifier
import com.zalvalin.ui.components.view.feedback.MessageDisplay
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate
import com.zalvalin.ui.components.view.snackbar.SnackbarPresenter
import com.zalvalin.ui.components.view.host.toast.ToastNotifier
import app.log.Logger

open class ProjectsFragmentDelegate(
    toastViewDelegate: ToastNotifier,
    snackbarViewDelegate: SnackbarPresenter,
    contentMessageViewDelegate: SnackbarNotifier,
    errorViewDelegate: MessageDisplay,
    private val orientationAwareDelegate: LayoutDirectionView
) : FragmentMessageDelegate<FragmentDelegate>(
    toastViewDelegate,
    snackbarViewDelegate,
    contentMessageViewDelegate,
    errorViewDelegate
), ItemSource, PagingHost, RtlProvider by orientationAwareDelegate {

    /**
     * The default SnackbarNotifier and MessageDisplay share the SnackbarPresenter and
     * ToastNotifier passed in or created here, and a new LayoutDirectionView serves as the
     * RtlProvider delegate.
     */
    constructor(
        toastViewDelegate: ToastNotifier = ToastNotifier(),
        snackbarViewDelegate: SnackbarPresenter = SnackbarPresenter(),
        contentMessageViewDelegate: SnackbarNotifier = SnackbarNotifier(snackbarViewDelegate),
        errorViewDelegate: MessageDisplay = MessageDisplay(snackbarViewDelegate, toastViewDelegate)
    ) : this(
        toastViewDelegate,
        snackbarViewDelegate,
        contentMessageViewDelegate,
        errorViewDelegate,
        LayoutDirectionView()
    )

    /**
     * Kept so addLifecycleObserver can remove it before registering the next one.
     */
    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * Computed on first use from the parent fragment's class name, then used as a log prefix and
     * given to the snackbar delegate.
     */
    private val logName by createLazy { getParentFragment().javaClass.simpleName }
    private val emptyViewDelegateProperty: ResettableProperty<Any, EmptyStateController> = ObservableDelegates.create()
    /**
     * A hash set, so adding the same callback twice keeps one entry, and notification order is not
     * defined.
     */
    private val listeners: MutableSet<PagingCallback> = hashSetOf()
    private var emptyViewDelegate: EmptyStateController by emptyViewDelegateProperty

    /**
     * Read on each access, so it follows the parent fragment's current view lifecycle owner.
     */
    private val viewLifecycle: Lifecycle
        get() = getParentFragment().viewLifecycleOwner.lifecycle

    override fun attachDelegates(context: Context) {
        super.attachDelegates(context)


        getSnackbarDelegate().logName = logName
        orientationAwareDelegate.setContext(context)
        // Each lambda calls getCallback() when invoked rather than now, so the controller queries
        // whichever callback is current at that time.
        emptyViewDelegate = EmptyStateController(
            EmptyStateDelegate(
                { getCallback().getStartPosition(it) },
                { getCallback().getEndPosition(it) },
                { getCallback().getCenterPosition(it) },
                { getCallback().isNetworkAvailable() },
                { getCallback().isActive() }
            )
        )
        // Parent fragments must implement EmptyStateView; otherwise this cast
        // throws ClassCastException.
        emptyViewDelegate.listener = getParentFragment() as EmptyStateView
    }

    override fun detachDelegates() {
        super.detachDelegates()

        with(emptyViewDelegate) {
            listener = null
        }
        // Clears the controller held by the property; the next attachDelegates assigns a new one.
        emptyViewDelegateProperty.reset()
        orientationAwareDelegate.clearContext()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null view no containers are bound, but the observer is still added.
        view?.bindViewContainers()
        // A new observer for each created view, so its resumedOnce flag starts false again.
        addLifecycleObserver(ViewLifecycleObserver())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        emptyViewDelegate.detach()
        // The view-bound values (viewBound) end with the view. Iterate over a copy so listeners
        // can remove themselves while being notified.
        listeners.toList().forEach(PagingCallback::loadMore)
    }

    override fun attachCallback(listener: PagingCallback) {
        listeners.add(listener)
    }

    override fun detachCallback(listener: PagingCallback) {
        listeners.remove(listener)
    }

    override fun showPlaceholder() {
        // Without a shown empty state, strict mode turns the call into an exception and non-strict
        // mode does nothing.
        if (emptyViewDelegate.isEmptyStateShown()) {
            Logger.debug("$logName: hiding empty screen")
            emptyViewDelegate.showPlaceholder()
        } else if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
    }

    override fun showContent() {
        if (emptyViewDelegate.isEmptyStateShown()) {
            Logger.debug("$logName: showing empty screen")
            emptyViewDelegate.showContent()
        } else if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
    }

    override fun getItem(): LoadStatus {
        if (emptyViewDelegate.isEmptyStateShown()) {
            return emptyViewDelegate.getItem()
        }
        if (isStrictMode()) {
            throw UnsupportedOperationException("The current fragment does not provide content/empty state views")
        }
        // Fallback when no empty state is shown and strict mode is off.
        return LoadStatus.DEFAULT
    }

    /**
     * Binds view containers to [emptyViewDelegate] in order to properly display empty state view
     *
     * @see [EmptyStateController.attach]
     */
    private fun View.bindViewContainers() {
        // Both values are used as view IDs below; 0 for either means the containers are not
        // provided, and binding is skipped with a warning.
        val contentViewContainerId = getCallback().getInsetTop()
        val emptyStateViewContainerId = getCallback().getInsetBottom()

        if (contentViewContainerId != 0 && emptyStateViewContainerId != 0) {
            val contentViewContainer = findViewById<View>(contentViewContainerId)
            val emptyStateContainer = findViewById<View>(emptyStateViewContainerId)
            // Because of !!, a non-zero ID that is not found in this view hierarchy throws
            // NullPointerException.
            emptyViewDelegate.attach(contentViewContainer!!, emptyStateContainer!!)
        } else {
            Logger.warn("Content/empty state view containers are not provided")
        }
    }

    private fun notifyResumed() {
        getCallback().onViewResumed()
    }

    private fun removeLifecycleObserver() {
        val observer = lifecycleObserver
        if (observer != null) {
            viewLifecycle.removeObserver(observer)
        }
    }

    /**
     * Replaces the previously registered observer of the parent fragment's view lifecycle
     */
    private fun addLifecycleObserver(observer: LifecycleObserver) {
        // Keeps at most one observer registered by dropping the previous one first.
        removeLifecycleObserver()
        lifecycleObserver = observer
        viewLifecycle.addObserver(observer)
    }

    private inner class ViewLifecycleObserver : DefaultLifecycleObserver {

        /**
         * Belongs to this observer instance, which onViewCreated replaces for each new view.
         */
        private var resumedOnce = false

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // only the first resume is notified; the observer stays registered for onPause
            if (!resumedOnce) {
                resumedOnce = true
                notifyResumed()
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)

            // Runs on every pause and iterates a copy, so a callback may attach or detach
            // listeners during refresh.
            listeners.toList().forEach(PagingCallback::refresh)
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
