/*
 * Supplies icon, title and detail resources that depend on the status to a placeholder view
 * holder, and tracks whether the holder is bound. getItem picks the status and pushes its
 * resources to the placeholder, while the getters without parameters always answer with the
 * DEFAULT status.
 */
package com.zalvalin.projects.core.common.view.emptystate

import android.view.View
import app.ui.switcher.PlaceholderViewHolder
import com.zalvalin.projects.core.status.LoadStatus

class EmptyStateDelegate(
    private val emptyStateIconRes: (LoadStatus) -> Int,
    private val emptyStateTitleRes: (LoadStatus) -> Int,
    private val emptyStateDetailRes: (LoadStatus) -> Int,

    private val isNetworkAvailable: () -> Boolean,
    private val isTextFilteredDataSet: () -> Boolean
) : PlaceholderViewHolder(), ItemSource {

    var isAttached = false
        private set

    fun getDetailRes(state: LoadStatus) = emptyStateDetailRes(state)
    fun getIconRes(state: LoadStatus) = emptyStateIconRes(state)
    fun getTitleRes(state: LoadStatus) = emptyStateTitleRes(state)

    // Resolves the current status and applies its resources to the placeholder
    override fun getItem(): LoadStatus {
        // Text filtering wins over connectivity: a filtered list while offline still yields
        // TEXT_FILTER, and OFFLINE appears only when the list is unfiltered and there is no
        // network.
        val status = when {
            isTextFilteredDataSet() -> LoadStatus.TEXT_FILTER
            isNetworkAvailable() -> LoadStatus.DEFAULT
            else -> LoadStatus.OFFLINE
        }

        setIcon(emptyStateIconRes(status))
        setTitle(emptyStateTitleRes(status))
        setSubtitle(emptyStateDetailRes(status))

        return status
    }

    override fun bind(
        contentViewContainer: View,
        emptyStateContainer: View
    ) {
        super.bind(contentViewContainer, emptyStateContainer)

        // Set after super.bind, so a bind that throws leaves isAttached false.
        isAttached = true
    }

    override fun getSubtitleRes(): Int = getDetailRes(LoadStatus.DEFAULT)

    override fun getIconRes(): Int = getIconRes(LoadStatus.DEFAULT)

    override fun getTitleRes(): Int = getTitleRes(LoadStatus.DEFAULT)

    override fun unbind() {
        super.unbind()

        isAttached = false
    }
}
