package app.presenter

import android.os.Bundle
import app.lifecycle3.SavedStateLifecycle
import app.lifecycle3.ViewLifecycle
import view.presenter.PresenterRegistry
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards each lifecycle call to the presenters held by subject. Presenters can be registered
 * only until onCreate marks the manager as created.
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
        // With no presenters registered, onViewCreated is allowed even before onCreate has run.
        if (presenters.isEmpty()) return
        check(created.get()) {
            "onCreate() not called. Have you initialized the presenters?"
        }
    }

    private val presenters: MutableList<SavedStateLifecycle<Any>> get() =
        subject.presenters

    override fun onSaveInstanceState(outState: Bundle) = subject.executeOnPresenters {
        it.onSaveInstanceState(outState)
    }

    override fun onResume() {
        paused.set(false)
        // Only the first call after a reset reaches the presenters. onPause or onDestroy clears
        // resumed, so repeated calls do nothing.
        if(!resumed.compareAndSet(false, true)) return

        subject.executeOnPresenters {
            it.onResume()
        }
    }

    override fun onViewDestroyed() = subject.executeOnPresenters {
        it.onViewDestroyed()
    }

    override fun onPause() {
        resumed.set(false)
        // Same guard as onResume: forwarded once until onResume or onDestroy clears
        // paused.
        if(!paused.compareAndSet(false, true)) return

        subject.executeOnPresenters {
            it.onPause()
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle?) = subject.executeOnPresenters {
        it.onRestoreInstanceState(bundle)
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

    override fun onCreate(bundle: Bundle?) = subject.executeOnPresenters {
        it.onCreate(bundle)
    }.also {
        // The created flag is set here, not in onSaveInstanceState. From here on, registerPresenter and
        // setParameters throw IllegalStateException.
        created.set(true)
    }

    fun setHidden(isHidden: Boolean) {
        if(isHidden)
            onPause()
        else
            onResume()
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

    override fun onViewCreated(view: Any) {
        checkCreated()
        subject.executeOnPresenters {
            it.onViewCreated(view)
        }
    }
}
