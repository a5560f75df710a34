/*
 * Switches a screen between a plain list presenter and an optional text filter presenter,
 * forwarding calls to one or both of them. Setting filterTerm through setTitle2 or a restored
 * bundle passes the term to the text filter presenter and then recomputes activeMode from
 * !isSearchVisible(). A changed mode runs switchPresenters, which cancels pending work, refreshes
 * the outgoing presenter and creates the incoming one. create, destroy, refresh and loadMore go to
 * both presenters, while getViewType, onAction and onNextPageLoadingRequested go only to the
 * active one.
 */
package com.zalvalin.projects.core.filter.text

import android.os.Bundle
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.loading.ItemPresenter
import com.zalvalin.projects.core.ui.view.ItemListView
import dataset.DataSetView
import view.callback.ToggleControl
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class TextFilterSwitcherPresenter<View : ItemListView>(
        private val listPresenter: ItemPresenter<View>,
        private val textFilterPresenter: MentionPresenter<View>?
) : ScreenPresenter<View>(), MentionsPresenter<View>,
        MentionPresenter<View>, ActionListener {

    /**
     * Writes go through FilterTermProperty, so a different value runs onFilterTermChanged; the
     * setter is private and setTitle2 is the public way in.
     */
    var filterTerm: CharSequence? by FilterTermProperty(null)
        private set

    /**
     * Starts in NORMAL; each change to a different value runs switchMode with the old and new
     * modes.
     */
    private var activeMode by ActiveModeProperty(SwitcherMode.NORMAL)


    /**
     * With no text filter presenter this is true, so isTextFilterActive stays false and the mode
     * never leaves NORMAL.
     */
    override fun isSearchVisible(): Boolean =
        textFilterPresenter?.isSearchVisible() ?: true

    private fun getPresenterForMode(mode: SwitcherMode): ItemPresenter<View> =
            when(mode) {
                // Throws IllegalStateException when TEXT_FILTER is asked for without a text filter
                // presenter.
                SwitcherMode.TEXT_FILTER ->
                    textFilterPresenter ?: error(
                            "A text filter presenter has not been passed to the class"
                    )
                SwitcherMode.NORMAL -> listPresenter
            }

    protected val isTextFilterActive
        get() = !isSearchVisible()

    private fun switchMode(oldMode: SwitcherMode, newMode: SwitcherMode) =
            switchPresenters(
                    getPresenterForMode(oldMode),
                    getPresenterForMode(newMode),
                    newMode
            )

    override fun setTitle2(title: CharSequence?) {
        filterTerm = title
    }


    fun getActivePresenter(): ItemPresenter<View>
            = getPresenterForMode(activeMode)

    /**
     * Returns the presenter that activeMode does not choose; null when the mode is NORMAL and no
     * text filter presenter was passed.
     */
    fun getInactivePresenter(): ItemPresenter<View>? =
            when(activeMode) {
                SwitcherMode.NORMAL -> textFilterPresenter
                SwitcherMode.TEXT_FILTER -> listPresenter
            }

    override fun create() {
        listPresenter.create()
        textFilterPresenter?.create()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The active presenter is created for the new view, while the inactive one is only
        // refreshed.
        getActivePresenter().create()
        getInactivePresenter()?.refresh()
    }

    override fun destroy() {
        listPresenter.destroy()
        textFilterPresenter?.destroy()
    }

    /**
     * True only while the search is hidden and the text filter presenter reports mentions enabled;
     * false when none was passed.
     */
    override fun isMentionEnabled() =
        isTextFilterActive && (textFilterPresenter?.isMentionEnabled() ?: false)

    override fun onRestoreInstanceState(savedState: Bundle?) {
        super.onRestoreInstanceState(savedState)

        if (savedState != null) {
            // The current term is the fallback when the key is absent, so a missing or equal term
            // causes no mode switch.
            setTitle2(savedState.getCharSequence("state_filter_term", filterTerm))
        }
    }

    override fun refresh() {
        listPresenter.refresh()
        textFilterPresenter?.refresh()
    }

    override fun loadMore() {
        listPresenter.loadMore()
        textFilterPresenter?.loadMore()
    }

    override fun getViewType(): Int {
        val presenter = getActivePresenter()
        // The active presenter must implement MentionsPresenter, otherwise this throws
        // IllegalStateException.
        if (presenter !is MentionsPresenter<*>) error("Must use MentionsPresenter")
        return presenter.viewType
    }


    override fun onAction() {
        val presenter = getActivePresenter()
        // Like getViewType, this throws IllegalStateException when the active presenter does not
        // implement the needed interface.
        if (presenter !is ActionListener)
            error("Must use ActionListener")
        presenter.onAction()
    }

    override fun onNextPageLoadingRequested(position: Int) {
        val presenter = getActivePresenter()
        if (presenter !is MentionsPresenter<*>) error("Must use MentionsPresenter")
        presenter.onNextPageLoadingRequested(position)
    }

    /**
     * Only a switcher that has a text filter presenter handles
     * empty states other than DEFAULT.
     */
    override fun insertMention(emptyState: LoadStatus): Boolean =
        textFilterPresenter != null && emptyState != LoadStatus.DEFAULT

    /**
     * Switches from the inactive to the active presenter
     * according to the [SwitcherMode] received.
     * Pending work is cancelled first. In normal mode the view
     * is refreshed and the active presenter loads more data.
     */
    protected open fun switchPresenters(
            inactivePresenter: ItemPresenter<View>,
            activePresenter: ItemPresenter<View>,
            activeMode: SwitcherMode
    ) {
        // The outgoing presenter is refreshed before the incoming one runs create.
        cancel()
        inactivePresenter.refresh()
        activePresenter.create()
        val isNormal = activeMode == SwitcherMode.NORMAL

        (view as? ToggleControl)?.setLoading(isNormal)
        // Loading is turned on only when entering NORMAL, where the view's items are cleared and
        // the list presenter loads more; entering TEXT_FILTER turns loading off.
        if (isNormal) {
            (view as? DataSetView)?.clearItems()
            activePresenter.loadMore()
        }
    }

    /**
     * Passes the new term to the text filter presenter and switches to the
     * text filter mode while it is active. Does not change anything if no text
     * filter presenter is passed, or if the resulting mode is already active.
     */
    protected open fun onFilterTermChanged(oldTerm: CharSequence?, newTerm: CharSequence?) {
        // The term reaches the text filter presenter first, so isTextFilterActive below reads that
        // presenter's state after it has the new term.
        textFilterPresenter?.setTitle2(newTerm)
        // Example: if the text filter presenter's isSearchVisible turns false for the new term,
        // the mode goes from NORMAL to TEXT_FILTER and switchPresenters(listPresenter,
        // textFilterPresenter, TEXT_FILTER) runs.
        activeMode = if(isTextFilterActive) SwitcherMode.TEXT_FILTER
                       else SwitcherMode.NORMAL
    }

    override fun shouldRestoreState() = false

    override fun onInitComponents() {
    }

    enum class SwitcherMode {
        NORMAL,
        TEXT_FILTER
    }

    private inner class FilterTermProperty(initialValue: CharSequence?) :
            ObservableProperty<CharSequence?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
            // Compares with equals, so assigning an equal String again skips onFilterTermChanged.
            if (newValue != oldValue) onFilterTermChanged(oldValue, newValue)
        }
    }

    private inner class ActiveModeProperty(initialValue: SwitcherMode) :
            ObservableProperty<SwitcherMode>(initialValue) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: SwitcherMode,
                newValue: SwitcherMode) {
            // Only a real change switches presenters, so recomputing the same mode on each term
            // change causes no cancel, refresh or create.
            if (newValue != oldValue) switchMode(oldValue, newValue)
        }
    }

}
