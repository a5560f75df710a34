/*
 * Delays applying a ranked position to a CountView while auto-refresh is off and applies it at
 * once while it is on. updatePosition lets the base class resolve the position. When pending is
 * true, the base scrolls immediately. Otherwise the position stays pending and a run is posted
 * after delayMillis. enable, called from onBind, sets pending and flushes any waiting position.
 * disable, called from onUnbind, only clears the flag.
 */
package com.zalvalin.projects.core.formatting

import app.observable.Identifiable
import app.concurrent.MainHandler
import com.zalvalin.projects.core.ui.view.CountView

/**
 * Automatically refresh ranked position.
 */
class DelayedRefreshPresenter<ItemType : Identifiable>(private val handler: MainHandler = MainHandler()) : ItemScrollPresenter<ItemType>(), ViewBinder<CountView> {

    private var pending = false
    private var delayMillis = 1000L

    private fun cancelPendingRefresh() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleRefresh(view: CountView) {
        cancelPendingRefresh()
        val run = object : Runnable {
            override fun run() = scrollToPending(view)
        }
        handler.postDelayed(run, delayMillis)
    }

    public override fun scrollToPending(view: CountView) {
        if (hasPendingPosition()) {
            // Cancels the queued delayed run before the base applies and clears the position, so
            // that run does not apply it again.
            cancelPendingRefresh()
        }
        super.scrollToPending(view)
    }

    override fun updatePosition(view: CountView, data: Collection<ItemType>) {
        super.updatePosition(view, data)
        if (hasPendingPosition()) {
            scheduleRefresh(view)
        }
    }

    public override fun shouldScroll() = pending

    fun enable(view: CountView) {
        pending = true
        scrollToPending(view)
    }

    fun disable(view: CountView) {
        pending = false
    }

    override fun onBind(view: CountView) = enable(view)

    override fun onUnbind(view: CountView) = disable(view)
}
