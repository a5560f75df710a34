/*
 * Base observable clock-in state whose label, icon, elapsed text and description default to null,
 * with shared idle and loading instances.
 */
package com.zalvalin.projects.core.clockin.state

import android.content.res.Resources
import app.observable.ObservableModel

abstract class ClockInState(identifier: Long) : ObservableModel(identifier) {

    companion object {
        internal val idleState = IdleClockInState()
        internal val loadingState = LoadingClockInState()
    }

    open val labelRes: Int?
        get() = null

    open val iconRes: Int?
        get() = null

    open val elapsedText: String?
        get() = null

    open fun getDescription(resources: Resources): String? {
        return null
    }

    /**
     * Another object counts as the same tracked state only if it is a ClockInState with an equal
     * id.
     */
    override fun isTracked(other: Any): Boolean {
        return (other is ClockInState) && id == other.id
    }

}
