package com.zalvalin.projects.core.formatting

import android.os.Looper
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.ui.view.CountView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The notebook screen's scroll to a ranked item: a position found while scrolling is off waits
 * for the delayed refresh; once enabled, the position found is scrolled to at once, and only once.
 */
@RunWith(RobolectricTestRunner::class)
class DelayedRefreshPresenterTest {

    private val scrolledTo = mutableListOf<Int>()
    private val view = CountView { scrolledTo += it }
    private val items = listOf(TitledItem(5, "five"), TitledItem(7, "seven"))
    private val presenter = DelayedRefreshPresenter<TitledItem>()

    @Test
    fun positionFoundWhileDisabledIsScrolledToAfterTheDelay() {
        presenter.setPendingId(7)
        presenter.updatePosition(view, items)
        assertEquals(emptyList<Int>(), scrolledTo)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf(1), scrolledTo)
    }

    @Test
    fun enablingScrollsAtOnceAndDropsTheDelayedRefresh() {
        presenter.setPendingId(7)
        presenter.updatePosition(view, items)

        presenter.onBind(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf(1), scrolledTo)
    }
}
