package timerupdate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.time.common.editor.TimeEditorContract
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult

/**
 * A timer screen built on the time editor: the editor's fields, and the timer it started.
 */
interface TimerUpdateView : TimeEditorContract<TimerEditorResult> {

    /** The timer that the screen started. */
    fun selectTimer(timerId: Long)

    fun getPickerDialogTag(): String

    fun getFragment(): Fragment

    fun getScreenName(): String

    fun onDialogResult(fragmentTag: String, which: Int, extraBundle: Bundle?)
}
