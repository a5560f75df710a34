package com.zalvalin.projects.core.common.view.android.expandabletext

import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter

/**
 * A delegate class which proxies the [ExpandableTextLayout] methods to the
 * attached [view], if there is one.
 */
class ExpandableTextViewWrapper : ExpandableTextLayout {

    /**
     * With no view attached every call does nothing.
     */
    var view: ExpandableTextLayout? = null
    lateinit var presenter: ExpandableTextPresenter

    override fun expand() {
        view?.expand()
    }

    override fun collapse() {
        view?.collapse()
    }

    /**
     * Reports 0 lines when no view is attached.
     */
    override fun getLineCount(): Int = view?.getLineCount() ?: 0

    override fun reset() {
        view?.reset()
    }

    override fun refresh() {
        view?.refresh()
    }
}
