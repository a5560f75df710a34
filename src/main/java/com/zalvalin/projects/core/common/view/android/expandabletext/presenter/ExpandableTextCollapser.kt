/*
 * Keeps the collapse state of an ExpandableTextLayout and pushes it to the view. Each write to
 * state runs applyState, which calls refresh, expand or collapse on the view. Writes come from
 * clicks, refreshes, maxLines changes or a restored Bundle. refreshState picks the state by
 * comparing the view's line count with maxLines, and saveState and readState carry the state
 * through the Bundle under KEY_COLLAPSE_STATE.
 */
package com.zalvalin.projects.core.common.view.android.expandabletext.presenter

import android.os.Bundle
import com.zalvalin.projects.core.callback.state.CollapseState
import com.zalvalin.projects.core.callback.state.CollapseState.COLLAPSED
import com.zalvalin.projects.core.callback.state.CollapseState.EXPANDED
import com.zalvalin.projects.core.callback.state.CollapseState.NO_COLLAPSE
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout
import kotlin.properties.Delegates

private const val KEY_COLLAPSE_STATE = "key_collapse_state"

class ExpandableTextCollapser : ExpandableTextPresenter, ScreenPresenter<ExpandableTextLayout>() {
    override fun onSaveInstanceState(outState: Bundle) {
        saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onExpandClicked() {
        refreshState()
    }

    override fun onViewDestroyed() {
        requireView().reset()
        super.onViewDestroyed()
    }

    override fun onCollapseClicked() {
        state = CollapseState.COLLAPSED
    }

    override fun onResolveCollapseState(): CollapseState {
        return state
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        bundle?.let(::readState)
    }

    override fun onRefresh() {
        // Sets EXPANDED directly, without checking the line count.
        state = EXPANDED
    }

    private fun saveState(outState: Bundle) {
        outState.run { putSerializable(KEY_COLLAPSE_STATE, state) }
    }

    /**
     * Restores the collapse state stored by [saveState]
     */
    private fun readState(bundle: Bundle) {
        // Assigning here runs applyState, so the view is updated as soon as the saved state is
        // read back.
        state = bundle.getSerializable(KEY_COLLAPSE_STATE) as CollapseState
    }

    /**
     * Runs after every assignment to state, even when the value is unchanged, because the
     * observable delegate fires on each set.
     */
    private fun applyState() {
        when (state) {
            NO_COLLAPSE -> requireView().refresh()
            EXPANDED -> requireView().expand()
            COLLAPSED -> requireView().collapse()
        }
    }

    override fun shouldRestoreState(): Boolean {
        return false
    }

    override fun onStateChanged() {
    }

    override fun onInitComponents() = Unit

    /**
     * Refreshes collapse state according to [ExpandableTextLayout.getLineCount]
     */
    fun refreshState() {
        // Example with maxLines 3: 5 lines while EXPANDED stays EXPANDED, 5 lines in any other
        // state becomes COLLAPSED, and 3 or fewer lines give NO_COLLAPSE.
        val newState = when {
            isOverflowing() -> when (state) {
                EXPANDED -> EXPANDED
                else -> COLLAPSED
            }
            else -> NO_COLLAPSE
        }
        state = newState
    }

    /**
     * Check if the current layout is overflowing associated [maxLines]
     *
     * @see [ExpandableTextLayout.getLineCount]
     * @see [maxLines]
     */
    private fun isOverflowing() = requireView().lineCount > maxLines

    /**
     * State which associated with line limit
     */
    private var state: CollapseState by Delegates.observable(COLLAPSED) { _ , _, _ ->
        applyState()
    }

    /**
     * Line count above which the text can be collapsed
     */
    override var maxLines by Delegates.observable(3) { _, old, new ->
        if (old == new) return@observable
        // Equal values return early above, so only a real change of the limit re-evaluates state.
        refreshState()
    }
}
