package com.zalvalin.projects.core.common.view.android.expandabletext.presenter

import app.lifecycle3.SavedStateLifecycle
import com.zalvalin.projects.core.callback.state.CollapseState
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout

/**
 * Decides whether an [ExpandableTextLayout] shows all its lines or only [maxLines].
 */
interface ExpandableTextPresenter : SavedStateLifecycle<ExpandableTextLayout> {

    /** Line count above which the text can be collapsed. */
    var maxLines: Int

    /** The text changed: the state is worked out again from its line count. */
    fun onExpandClicked()

    fun onCollapseClicked()

    /** Expands a collapsed text. */
    fun onRefresh()

    fun onResolveCollapseState(): CollapseState

    fun onStateChanged()
}
