package timerdelegate

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.zalvalin.projects.core.timer.editor.result.TimerEditorResult
import timeractions.TimerActionHost
import timerupdate.TimerUpdateView

/**
 * The actions of a timer screen: a started timer goes back to the screen that opened it, and a
 * dialog's positive answer confirms the timer.
 */
class TimerViewActionDelegate private constructor(
    private val view: TimerUpdateView,
    private val host: TimerActionHost
) {

    fun selectTimer(timerId: Long) = view.updateResult(Activity.RESULT_OK, TimerEditorResult(timerId))

    fun onDialogResult(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        if (which == DialogInterface.BUTTON_POSITIVE) host.confirmTimer()
    }

    companion object {
        fun create(view: TimerUpdateView, host: TimerActionHost) = TimerViewActionDelegate(view, host)
    }
}
