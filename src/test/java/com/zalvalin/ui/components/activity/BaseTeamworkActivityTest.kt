/*
 * Builds a minimal activity on the base screen class with one presenter, and checks how the base
 * wires them and shows messages. Screen attaches its presenter before super.onCreate and
 * initialises the screen after it. The tests read the presenter's identifier and view, then show
 * one message as a toast and again as a snackbar.
 */
package com.zalvalin.ui.components.activity

import android.os.Looper
import android.widget.TextView
import app.presenter.BasePresenter
import com.zalvalin.projects.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import view.callback.DialogController.ErrorCategory
import java.time.Duration

/**
 * A screen on the activity base: its presenters get the screen context id, and its messages show
 * as the category says (GENERAL a toast, NETWORK a snackbar in the screen's content view).
 */
@RunWith(RobolectricTestRunner::class)
class BaseTeamworkActivityTest {

    class Screen : BaseTeamworkActivity() {
        val presenter = Presenter()

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The class passed here is Screen, and the test expects its simple name "Screen" as
            // the presenter's identifier.
            attachPresenter(this, Screen::class.java, presenter)
            super.onCreate(savedInstanceState)
            initScreen(savedInstanceState)
        }
    }

    class Presenter : BasePresenter<Screen>() {
        override fun onInitComponents() = Unit
        fun contextId() = identifier
    }

    /**
     * setup() runs the activity through create, start and resume, so each test works on a resumed
     * screen.
     */
    private val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

    @Test
    fun presentersGetTheScreenContextId() {
        assertEquals("Screen", screen.presenter.contextId())
        assertEquals(screen, screen.presenter.view)
    }

    @Test
    fun messagesShowAsTheirCategorySays() {
        val text = screen.getString(R.string.message_default_error)

        screen.setCategory(ErrorCategory.GENERAL, R.string.message_default_error)
        // The toast is checked at once, with no looper idling.
        assertEquals(text, ShadowToast.getTextOfLatestToast())

        screen.setCategory(ErrorCategory.NETWORK, R.string.message_default_error)
        // The looper is idled one second of virtual time before the snackbar's text view is looked
        // up in the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(text, shown.text.toString())
    }
}
