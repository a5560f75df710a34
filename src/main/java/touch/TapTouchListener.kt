package touch

import android.view.MotionEvent
import android.view.View

/**
 * Asks on each touch of a view whether it is blocked; a blocked touch is consumed, any other goes
 * on to the view.
 */
class TapTouchListener(private val shouldBlockTouch: () -> Boolean) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = shouldBlockTouch()
}
