/*
 * Forwards view lifecycle calls to the presenters held by subject and keeps a title that it passes
 * to both view actions and presenters. addPresenter stores a presenter and at once hands it the
 * current title, so presenters added after onValue still see the latest value. registerPresenter
 * also adds the presenter to subject.viewTargets, which is how setEnabled reaches it. onDetach
 * empties the presenter list after the view binders detach.
 */
package app.presenter

import android.os.Bundle
import app.lifecycle3.SavedStateLifecycle
import app.listener.StringListener
import view.presenter.PresenterRegistry
import view.presenter.ViewPresenter

open class ViewPresenterManager<View : Any> protected constructor(
    private val subject: PresenterHost<SavedStateLifecycle<in View>, View>
): ViewPresenter<View>,
    LoadingView<View>,
    PresenterRegistry{
    constructor(): this(PresenterHost())

    private val presenters: MutableList<SavedStateLifecycle<in View>>
        get() = subject.presenters

    /**
     * Stays null until onValue is called, so presenters added before that receive null.
     */
    private var title: String? = null

    /**
     * Presenters that don't implement StringListener are skipped, and the call returns null.
     */
    private fun applyTitle(presenter: SavedStateLifecycle<in View>) = (presenter as? StringListener)?.onValue(title)

    /**
     * The title is stored before it is sent out, so a presenter added later gets the same value
     * through applyTitle.
     */
    override fun onValue(title: String?) {
        this.title = title
        subject.executeOnViewActions {
            it.onValue(this.title)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        subject.executeOnPresenters(true) {
            it.onSaveInstanceState(outState)
        }
    }

    override fun onAttach() {
        subject.executeOnViewBinders {
            it.onAttach()
        }
    }

    override fun onResume() = subject.executeOnPresenters {
        it.onResume()
    }

    /**
     * Reaches only presenters added through registerPresenter, because addPresenter doesn't touch
     * subject.viewTargets.
     */
    override fun setEnabled(enabled: Boolean) = subject.executeOnViewTargets {
        it.setEnabled(enabled)
    }

    override fun onViewDestroyed() {
        subject.executeOnPresenters(true) {
            it.onViewDestroyed()
        }
    }

    override fun onPause() {
        subject.executeOnPresenters(true) {
            it.onPause()
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle?) = subject.executeOnPresenters {
        it.onRestoreInstanceState(bundle)
    }

    override fun restoreState(bundle: Bundle?) {
        throw UnsupportedOperationException("Tried to access parameters on a PresenterManager!")
    }

    /**
     * Binders are detached before the list is cleared, so presenters must be added again before
     * they receive further calls.
     */
    override fun onDetach() {
        subject.executeOnViewBinders {
            it.onDetach()
        }
        presenters.clear()
    }

    override fun onDestroy() {
        subject.executeOnPresenters(true) {
            it.onDestroy()
        }
    }

    override fun onStart() = subject.executeOnPresenters {
        it.onStart()
    }

    override fun onStop() {
        subject.executeOnPresenters(true) {
            it.onStop()
        }
    }

    override fun onCreate(bundle: Bundle?) = subject.executeOnPresenters {
        it.onCreate(bundle)
    }

    open fun addPresenter(presenter: SavedStateLifecycle<in View>) {
        // Uses contains, so an equal presenter added twice throws IllegalStateException instead of
        // receiving each call twice.
        check(!presenters.contains(presenter)) {
            "Presenter already registered!"
        }

        presenters.add(presenter)
        applyTitle(presenter)
    }

    /**
     * A duplicate throws in addPresenter before viewTargets is changed.
     */
    open fun registerPresenter(presenter: LoadingView<in View>) {
        addPresenter(presenter)
        subject.viewTargets.add(presenter)
    }

    override fun <P : SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in P>) =
        subject.hasPresenter(presenterCls)

    override fun onViewCreated(view: View) = subject.executeOnPresenters {
        it.onViewCreated(view)
    }
}
