/*
 * Checks that RoundButton shows no loading animation when stopLoading follows startLoading before
 * the main looper has run anything in between.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.app.Activity
import android.os.Looper
import android.view.View
import com.zalvalin.projects.core.R
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoundButtonTest {

    @Test
    fun loadingStoppedBeforeTheNextFrameShowsNoAnimation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = RoundButton(activity, null)
        activity.setContentView(button)
        // Hidden, as a finished load leaves it.
        val lottie = button.findViewById<View>(R.id.lottie).apply { visibility = View.GONE }
        // Idling here runs any work posted during setup, so only work queued by the start/stop
        // pair is left when the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle()

        button.startLoading()
        button.stopLoading()
        // Advancing 100 ms runs anything the start posted to show the animation. The view would
        // then be visible if that work outlived stopLoading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertNotEquals(View.VISIBLE, lottie.visibility)
    }
}
