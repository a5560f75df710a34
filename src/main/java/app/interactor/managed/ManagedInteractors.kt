/*
 * Combines several list controllers, each paired with its own data callback, behind one controller
 * so they can be driven together. registerManagedInteractor appends interactors and listeners in
 * pairs at matching indices. Cache calls and string values reach only interactors that also
 * implement CacheView, CacheViewCallback or StringListener. The order is register, then
 * addManagedDataListeners, then removeManagedDataListeners before clear; clear throws if listeners
 * are still attached.
 */
package app.interactor.managed

import app.data.loader.ListController
import app.interactor.managed.CacheView.CacheViewCallback
import app.listener.StringListener
import app.loader.callback.DataCallback
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Forwards each lifecycle call to every registered interactor, in registration order. Listeners
 * are attached only by addManagedDataListeners and detached only by removeManagedDataListeners.
 */
open class ManagedInteractors :
    ListController<Any, DataCallback<Any>>,
    CacheView, CacheViewCallback,
    StringListener {

    /**
     * True from addManagedDataListeners until removeManagedDataListeners. While it is set, clear refuses to drop the
     * registrations.
     */
    private val managedListenersAdded = AtomicBoolean(false)

    // Each listener sits at the same index as the interactor it belongs to.
    private val interactors = ArrayList<ListController<Any, DataCallback<Any>>>()
    private val listeners = ArrayList<DataCallback<Any>>()

    /**
     * Only interactors that also implement StringListener get the value, and a null value is
     * passed on as is.
     */
    override fun onValue(value: String?) {
        interactors
                .filterIsInstance(StringListener::class.java)
                .forEach { it.onValue(value) }
    }

    override fun setEnabled(value: Boolean) {
        interactors.forEach { it.setEnabled(value) }
    }

    override fun refresh() {
        interactors.forEach { it.refresh() }
    }

    /**
     * Listeners are fixed when registered, so adding or removing one directly throws instead.
     */
    override fun removeListener(listener: DataCallback<Any>) {
        throw UnsupportedOperationException("Direct removing of a listener is not supported: use removeManagedDataListeners()")
    }

    override fun stop() {
        interactors.forEach { it.stop() }
    }

    override fun addListener(listener: DataCallback<Any>) {
        throw UnsupportedOperationException("Direct adding of a listener is not supported: use addManagedDataListeners()")
    }

    override fun start() {
        interactors.forEach { it.start() }
    }

    /**
     * Caches are cleared before the check runs, so a failed check still leaves cached data cleared
     * while both registration lists stay intact.
     */
    override fun clear() {
        interactors.filterIsInstance(CacheView::class.java).forEach { it.clear() }

        check(!managedListenersAdded.get()) { "Managed listeners still added. Have you called removeManagedDataListeners()?" }

        // Both lists are emptied together, which keeps their sizes equal for the next
        // registerManagedInteractor call.
        interactors.clear()
        listeners.clear()
    }

    override fun pause() {
        interactors.forEach { it.pause() }
    }

    fun<ListeningInteractorType : ListController<Data, Listener>, Data, Listener : DataCallback<Data>> registerManagedInteractor(
            interactor: ListeningInteractorType,
            listener: Listener) {
        // Equal sizes show that every interactor has its listener; a mismatch means an interactor
        // was added without one.
        check(interactors.size == listeners.size) {
            "Can't use registerManagedInteractor(Interactor,Listener) with old registerManagedInteractor(Interactor)"
        }
        // Unchecked casts erase the Data and Listener types so mixed interactors fit one list;
        // pairing at registration keeps each listener with a controller of its own data type.
        interactors.add(interactor as ListController<Any, DataCallback<Any>>)
        listeners.add(listener as DataCallback<Any>)
    }

    /**
     * With no interactors, fatal=true throws IllegalStateException and fatal=false only logs at
     * debug level.
     */
    fun checkManagedInteractors(fatal: Boolean) {
        if (interactors.isEmpty()) {
            val message = "No registered managed interactors found. Did you use registerManagedInteractors()?"
            if (fatal)
                throw IllegalStateException(message)
            else Timber.d(message)
        }
    }

    override fun resume() {
        interactors.forEach { it.resume() }
    }

    override fun load() {
        interactors.forEach { it.load() }
    }

    override fun removeManagedDataListeners() {
        interactors.filterIsInstance(CacheViewCallback::class.java).forEach {
            it.removeManagedDataListeners()
        }

        // The flag is cleared before detaching, so a later clear passes even if one of the
        // removeListener calls below throws.
        managedListenersAdded.set(false)

        interactors.forEachIndexed { index, interactor ->
            interactor.removeListener(listeners[index])
        }
    }

    override fun reset() {
        interactors.forEach { it.reset() }
    }

    override fun addManagedDataListeners() {
        interactors.filterIsInstance(CacheViewCallback::class.java).forEach {
            it.addManagedDataListeners()
        }

        // Nested CacheViewCallback interactors are notified before this check, so on a repeated
        // call they receive addManagedDataListeners again before the throw.
        check(managedListenersAdded.compareAndSet(false, true)) { "Managed listeners already added. Are you calling addManagedDataListeners() twice?" }

        // Each interactor receives the listener stored at its own index.
        interactors.forEachIndexed { index, interactor ->
            interactor.addListener(listeners[index])
        }
    }

    /**
     * Only CacheView interactors reload; the others are skipped.
     */
    override fun reload() {
        interactors.filterIsInstance(CacheView::class.java).forEach { it.reload() }
    }
}
