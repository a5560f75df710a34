package app.presenter

import android.os.Bundle
import app.lifecycle3.SavedStateLifecycle
import app.lifecycle3.ViewLifecycle
import view.presenter.PresenterRegistry
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards each lifecycle call to the presenters held by subject. Presenters can be registered
 * only until onRestoreState marks the manager as created.
 */
open class PresenterManager protected constructor( // protected constructor to enable extension
    private val subject: PresenterHost<SavedStateLifecycle<Any>, Any>
): ViewLifecycle<Any>,
    PresenterRegistry{

    constructor(): this(
        PresenterHost<SavedStateLifecycle<Any>, Any>()
    )

    private val created = AtomicBoolean(false)
    private val resumed = AtomicBoolean(false)
    private val paused = AtomicBoolean(false)

    private fun <V> checkViewType(view: Any, viewClass: Class<V>) =
        require(viewClass.isInstance(view)) {
            "${view::class.java.simpleName} doesn't implement ${viewClass.simpleName}"
        }

    private fun checkCreated() {
        // With no presenters registered, onResult is allowed even before onRestoreState has run.
        if (presenters.isEmpty()) return
        check(created.get()) {
            "onCreate() not called. Have you initialized the presenters?"
        }
    }

    private val presenters: MutableList<SavedStateLifecycle<Any>> get() =
        subject.presenters

    override fun onCreate2(outState: Bundle) = subject.executeOnPresenters {
        it.onCreate2(outState)
    }

    override fun onStatusChanged() {
        paused.set(false)
        // Only the first call after a reset reaches the presenters. onRestart or onDestroy clears
        // resumed, so repeated calls do nothing.
        if(!resumed.compareAndSet(false, true)) return

        subject.executeOnPresenters {
            it.onStatusChanged()
        }
    }

    override fun onResume2() = subject.executeOnPresenters {
        it.onResume2()
    }

    override fun onRestart() {
        resumed.set(false)
        // Same guard as onStatusChanged: forwarded once until onStatusChanged or onDestroy clears
        // paused.
        if(!paused.compareAndSet(false, true)) return

        subject.executeOnPresenters {
            it.onRestart()
        }
    }

    override fun onSaveState(bundle: Bundle?) = subject.executeOnPresenters {
        it.onSaveState(bundle)
    }

    fun setParameters(bundle: Bundle?) {
        check(!created.get()) {
            "Can't set parameters in a presenter after onCreate()!"
        }

        subject.executeOnPresenters {
            it.restoreState(bundle)
        }
    }

    override fun onDestroy() {
        subject.executeOnPresenters {
            it.onDestroy()
        }
        // Clearing the presenters and resetting the flags lets this instance accept registrations
        // again.
        presenters.clear()
        created.set(false)
        resumed.set(false)
        paused.set(false)
    }

    override fun onStart() = subject.executeOnPresenters {
        it.onStart()
    }

    override fun onStop() = subject.executeOnPresenters {
        it.onStop()
    }

    override fun onRestoreState(bundle: Bundle?) = subject.executeOnPresenters {
        it.onRestoreState(bundle)
    }.also {
        // The created flag is set here, not in onCreate2. From here on, registerPresenter and
        // setParameters throw IllegalStateException.
        created.set(true)
    }

    fun setResumed(isResumed: Boolean) {
        if(isResumed)
            onRestart()
        else
            onStatusChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> registerPresenter(view: Any, viewClass: Class<V>, presenter: SavedStateLifecycle<V>) {
        check(!created.get()) {
            "Can't register a presenter after onCreate()!"
        }

        checkViewType(view, viewClass)
        // The cast is not checked at runtime. Only the view passed here is checked against
        // viewClass.
        presenters.add(presenter as SavedStateLifecycle<Any>)
    }

    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>) =
        subject.hasPresenter(presenterCls)

    override fun onResult(view: Any) {
        checkCreated()
        subject.executeOnPresenters {
            it.onResult(view)
        }
    }
}
