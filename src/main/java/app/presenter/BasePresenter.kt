/*
 * Base presenter that drives a ManagedInteractors instance from the view's lifecycle. onCreate
 * runs the subclass's onInitComponents, then gives the manager the identifier, reloads it and
 * checks it. onViewCreated attaches the view, adds data listeners, then loads and starts the
 * interactors, and onViewDestroyed takes them down before dropping the view. Arguments come from
 * restoreState and are read through typed getters that fail with the key's name.
 */
package app.presenter

import android.os.Bundle
import android.os.Parcelable
import app.data.loader.ListController
import app.interactor.managed.CacheView
import app.interactor.managed.ManagedInteractors
import app.lifecycle3.SavedStateLifecycle
import app.listener.StringListener
import app.loader.callback.DataCallback
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

abstract class BasePresenter<View> constructor(
        private val interactorManager: ManagedInteractors = ManagedInteractors()
) : SavedStateLifecycle<View>,
        CacheView,
        StringListener {

    companion object {
        private var debug = false
    }

    protected val className = this::class.java.simpleName
    /**
     * Set only through onValue, and onCreate passes its current value to the manager, so onValue
     * has to arrive before onCreate for the manager to receive it.
     */
    protected var identifier: String? = null
        private set
    var view: View? = null
        private set

    /**
     * Throws a NullPointerException whenever view is null, which is before onViewCreated and after
     * onViewDestroyed.
     */
    protected open fun requireView(): View = view!!
    /**
     * Stays false until the first onResume, and both onDestroy and onViewDestroyed set it back to
     * false.
     */
    private val resumed = AtomicBoolean()
    protected var arguments: Bundle? = null
        private set

    /**
     * Reads through the open argumentsOrNull, so an override of that getter changes this one too;
     * null gives a NullPointerException naming the class.
     */
    val argumentsSafely: Bundle
        get() = argumentsOrNull ?: throw NullPointerException("Parameters were null in $className")

    fun getLongArgument(key: String): Long {
        val params = argumentsSafely
        // Bundle.getLong returns 0 for an absent key, so this containsKey check is what separates
        // a stored 0 from a missing key; an absent "id" throws instead of yielding 0.
        requireKey(params, key, "long")
        return params.getLong(key)
    }

    fun <T : Parcelable> getParcelableArgument(key: String): T {
        val params = argumentsSafely
        // getParcelable gives null for an absent key, and requireValue turns that into the same
        // IllegalArgumentException a missing long gets.
        return params.getParcelable<T>(key).requireValue(key, "Parcelable")
    }

    private fun requireKey(args: Bundle, key: String, type: String) {
        if (!args.containsKey(key)) {
            throwMissingParameter(key, type)
        }
    }

    private fun <T> T?.requireValue(key: String, type: String): T {
        return this ?: throwMissingParameter(key, type)
    }

    /**
     * Its return type is Nothing, so it can stand on the right of the elvis in requireValue; key
     * "id" and type "long" in class Foo give "'id' (long) is a required parameter for Foo".
     */
    private fun throwMissingParameter(key: String, type: String): Nothing {
        throw IllegalArgumentException(
                String.format(
                        "'%s' (%s) is a required parameter for %s",
                        key,
                        type,
                        this::class.java.simpleName
                )
        )
    }

    open val argumentsOrNull: Bundle?
        get() {
            return arguments
        }

    override fun onValue(identifier: String?) {
        this.identifier = identifier
    }

    protected open fun shouldRestoreState(): Boolean {
        return false
    }

    override fun restoreState(savedState: Bundle?) {
        // The given bundle becomes what the argument getters read; passing null makes
        // argumentsSafely throw.
        this.arguments = savedState
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (debug) {
            Timber.v("$className ($identifier) - onSaveInstanceState($outState)")
        }
    }

    open fun setEnabled(isEnabled: Boolean) {
        this.interactorManager.setEnabled(isEnabled)
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        if (debug) {
            Timber.v("$className ($identifier) - onRestoreInstanceState($outState)")
        }
    }

    protected abstract fun onInitComponents()

    protected open fun onInitViews() {}

    protected open fun onReleaseResources() {}

    override fun reload() {
        this.interactorManager.reload()
    }

    final override fun clear() {
        this.interactorManager.clear()
    }

    override fun onStart() {
        if (debug) {
            Timber.d("$className ($identifier) - onStart()")
        }
    }

    override fun onPause() {
        if (debug) {
            Timber.d("$className ($identifier) - onPause()")
        }
    }

    override fun onStop() {
        if (debug) {
            Timber.d("$className ($identifier) - onStop()")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (debug) {
            Timber.w("$className ($identifier) - onCreate()")
        }
        // Interactors bound here through bindInteractor are registered before the manager receives
        // the identifier, reloads and checks its interactors.
        onInitComponents()
        interactorManager.onValue(identifier)
        // The manager's reload: a screen presenter's own reload() may be its send action
        // (Reloadable), which must not run on restore.
        interactorManager.reload()
        interactorManager.checkManagedInteractors(shouldRestoreState())
    }

    override fun onDestroy() {
        if (debug) {
            Timber.w("$className ($identifier) - onDestroy()")
        }
        resetResumed()
        clear()
    }

    override fun onViewCreated(view: View) {
        // Assigned before onInitViews so overrides of it can call requireView.
        this.view = view
        if (debug) {
            Timber.i("$className ($identifier) - onViewCreated()")
        }
        onInitViews()
        // Listeners are added before load and start, and onViewDestroyed removes them only after
        // stop.
        this.interactorManager.addManagedDataListeners()
        this.interactorManager.load()
        this.interactorManager.start()
    }

    /**
     * Interactors stop before view is cleared; resumed is reset last, so the first onResume
     * with a new view does not count as a return.
     */
    override fun onViewDestroyed() {
        interactorManager.stop()
        view = null
        if (debug) {
            Timber.i("$className ($identifier) - onViewDestroyed()")
        }
        interactorManager.resume()
        onReleaseResources()
        this.interactorManager.removeManagedDataListeners()
        interactorManager.reset()
        onAfterViewDestroyed()
        resetResumed()
    }

    /**
     * The first call after creation or resetResumed only sets the flag; each later call runs
     * onResumeAfterBackground.
     */
    override fun onResume() {
        if (debug) {
            Timber.d("$className ($identifier) - onResume()")
        }
        // Only a repeated resume counts as coming back from the background
        if (!this.resumed.compareAndSet(false, true)) {
            // Example: after creation, onResume sets the flag with no callback; after onPause, the
            // next onResume fails the compare-and-set and lands here.
            onResumeAfterBackground()
        }
    }

    protected open fun shouldRefreshOnResume(): Boolean {
        return false
    }

    protected open fun onAfterViewDestroyed() {
    }

    protected open fun onResumeAfterBackground() {
        if (debug) {
            Timber.i("$className ($identifier) - onResumeAfterBackground()")
        }
        if (shouldRefreshOnResume()) {
            this.interactorManager.pause()
        }
    }

    protected open fun resetResumed() {
        resumed.set(false)
    }

    /**
     * When called from onInitComponents, the pair is registered with the manager before onCreate's
     * reload and check run.
     */
    open fun <I : ListController<Data, Listener>, Data, Listener : DataCallback<Data>> bindInteractor(
            interactor: I,
            listener: Listener
    ) {
        this.interactorManager.registerManagedInteractor(interactor, listener)
    }

}
