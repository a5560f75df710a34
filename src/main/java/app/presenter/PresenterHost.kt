package app.presenter

import app.lifecycle3.SavedStateLifecycle
import app.listener.StringListener
import view.presenter.PresenterRegistry
import view.presenter.ViewPresenter

/**
 * Holds the presenters and view targets of a screen and runs operations on them.
 */
open class PresenterHost<P : SavedStateLifecycle<in View>, View> : PresenterRegistry {

    /**
     * Insertion order here is the order executeOnPresenters visits. Passing reverse = true walks
     * it from last to first.
     */
    val presenters: MutableList<P> = mutableListOf()
    val viewTargets: MutableList<LoadingView<in View>> = mutableListOf()

    /**
     * This builds a new list on every call. Erasure keeps the ViewPresenter<View> cast from being
     * checked for View, so it relies on the presenter's view type matching View.
     */
    private fun filterViewTargets() = presenters.filter { it is ViewPresenter<*> }.map {
        @Suppress("UNCHECKED_CAST")
        it as ViewPresenter<View>
    }

    /**
     * This is a filtered copy, so presenters added or removed by the block during iteration do not
     * change which ones are visited.
     */
    private fun filterViewActions() = presenters.filter { it is StringListener }.map {
        @Suppress("UNCHECKED_CAST")
        it as StringListener
    }

    /**
     * Checks whether any registered presenter is an instance of [presenterCls].
     *
     * @param T type of presenter to look for
     * @return true if at least one presenter is an instance of that type
     */
    override fun <T: SavedStateLifecycle<*>> hasPresenter(presenterCls: Class<in T>): Boolean = presenters.filter(presenterCls::isInstance).isNotEmpty()

    /**
     * Applies [block] to every element of this iterable.
     *
     * @param T the element type
     * @param block operation to perform on each element
     * @param reverse iterate from the last element to the first
     */
    protected fun <T> Iterable<T>.executeOn(block: (T) -> Unit, reverse: Boolean = false) {
        // reversed() iterates a copy, but the forward path walks the live list. Adding to or
        // removing from that list inside block then throws ConcurrentModificationException.
        for(it in (if(reverse) this.reversed() else this)) block(it)
    }

    /**
     * Perform operations on the registered view targets.
     *
     * @param block operation to perform on each view target
     */
    fun executeOnViewTargets(block: (LoadingView<in View>) -> Unit) = viewTargets.executeOn(block)

    /**
     * Perform operations on the presenters that are [ViewPresenter]s.
     *
     * @param block operation to perform on each [ViewPresenter]
     */
    fun executeOnViewBinders(block: (ViewPresenter<View>) -> Unit) = filterViewTargets().executeOn(block)

    /**
     * Perform operations on the entire chain of [P] presenters.
     *
     * @param reverse iterate from the last presenter to the first
     * @param block operation to perform on each presenter
     */
    fun executeOnPresenters(reverse: Boolean = false, block: (P) -> Unit) = presenters.executeOn(block, reverse)

    /**
     * Perform operations on the presenters that are [StringListener]s.
     *
     * @param block operation to perform on each [StringListener]
     */
    fun executeOnViewActions(block: (StringListener) -> Unit) = filterViewActions().executeOn(block)

}
