/*
 * Checks a composed async action button hosted on the home activity. The test adds it to the
 * content view and waits for it to be laid out. It then sends synthetic down/up touches at its
 * centre, first while disabled and then while enabled. It counts listener calls and reads the
 * loading flag.
 */
package com.zalvalin.projects.core.common.components

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams
import com.zalvalin.projects.core.login.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * A tap on the composed button turns loading on and runs the view's click listener; a disabled button takes no tap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AsyncActionButtonComposeViewTest : SignedInTest() {

    /**
     * Sends one press as a down event and an up event at the view's centre, both with the same
     * timestamp; the view must already have a non-zero size, or the point falls at 0,0.
     */
    private fun tap(view: AsyncActionButtonComposeView) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
    }

    @Test fun aTapTurnsLoadingOnAndRunsTheListenerUnlessDisabled() {
        val home = openHome()
        val button = AsyncActionButtonComposeView(home, null)
        home.addContentView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.text = "Save"
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.isEnabled = false
        // Waiting for a real size matters because tap aims at half the width and height.
        assertTrue("the button is laid out", waitUntil { button.width > 0 && button.height > 0 })
        tap(button)
        assertEquals("a disabled button takes no tap", 0, clicks)

        button.isEnabled = true
        // The condition is always false, so this call only lets queued main-thread work settle
        // after re-enabling, before the next tap.
        waitUntil(300) { false }
        tap(button)
        assertEquals(1, clicks)
        assertTrue("a tap turns loading on", button.loading)
        button.loading = false
    }
}
