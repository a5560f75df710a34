/*
 * Drives the duration picker dialog through a host fragment set as its target fragment. open()
 * adds the host, shows the picker and waits for the "30 min" option. Each test then picks or types
 * a duration and presses the positive button. The host keeps the minutes from the parcelable
 * result, so -1 means nothing arrived.
 */
package com.zalvalin.projects.core.common.durationpicker

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.durationpicker.view.DurationPickerDialogFragment
import com.zalvalin.projects.core.login.SignedInTest
import durationargs.DurationPickerArgs
import durationargs.DurationPickerResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The duration picker, shown on home for a screen of it (nothing in the app opens it): the picked duration reaches that
 * screen's result, and a zero duration is not handed on.
 */
class DurationPickerTest : SignedInTest() {

    /** The screen that opened the picker: it keeps the minutes of the result it gets. */
    class Opener : Fragment() {
        /**
         * -1 marks that no result has arrived yet, so it stays distinct from a delivered
         * zero-minute result.
         */
        var minutes = -1L

        @Deprecated("The picker hands its result on as an activity result")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Reads the result under the "key_result" extra; the !! assertions throw if the intent
            // or the extra is missing.
            minutes = data!!.getParcelableExtra<DurationPickerResult>("key_result")!!.minutes
        }
    }

    private lateinit var opener: Opener
    private lateinit var picker: DurationPickerDialogFragment

    /**
     * The dialog's decor view is the root searched for texts and fields; the cast and !! throw if
     * the dialog is not an AlertDialog or has no window.
     */
    private fun shown() = (picker.dialog as AlertDialog).window!!.decorView

    private fun open() {
        val home = openHome()
        opener = Opener()
        home.supportFragmentManager.beginTransaction().add(opener, "opener").commitNow()
        picker = DurationPickerDialogFragment.newFragment(DurationPickerArgs("Duration", android.R.string.untitled, 0L))
        // The host ignores the request code, so 7 only has to be some value.
        @Suppress("DEPRECATION") picker.setTargetFragment(opener, 7)
        picker.show(home.supportFragmentManager, "picker")
        assertTrue(waitUntil { picker.dialog?.isShowing == true && "30 min" in texts(shown()) })
    }

    /**
     * Presses OK on the shown AlertDialog; picker.dialog must not be null here, or the cast
     * throws.
     */
    private fun ok() = (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test fun `a picked duration reaches the screen that opened the picker`() {
        open()
        (findText(shown(), "30 min") as Button).performClick()
        ok()
        assertTrue(waitUntil { opener.minutes == 30L })
        assertTrue("the picker closes", waitUntil { picker.dialog == null })
    }

    @Test fun `typed hours and minutes make the duration, and a zero duration is not handed on`() {
        open()
        ok()
        // The condition is always false, so this only waits, giving a wrongly delivered result
        // time to arrive before the check.
        waitUntil(500) { false }
        assertEquals(-1L, opener.minutes)
        assertTrue("the picker stays open", picker.dialog?.isShowing == true)
        val fields = mutableListOf<EditText>()
        fun collect(v: android.view.View) {
            if (v is EditText) fields += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(shown())
        // This takes the first EditText in view order as hours and the second as minutes: 1 h and
        // 15 min gives 60 + 15 = 75.
        fields[0].setText("1")
        fields[1].setText("15")
        ok()
        assertTrue(waitUntil { opener.minutes == 75L })
        assertTrue("the picker closes", waitUntil { picker.dialog == null })
    }
}
