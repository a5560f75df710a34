package viewutils

import android.graphics.Rect
import android.view.View

/**
 * After the delay, asks the scrolling parents to bring the child into view.
 */
fun View.scrollToChild(child: View, delayMillis: Long) {
    postDelayed({ child.requestRectangleOnScreen(Rect(0, 0, child.width, child.height)) }, delayMillis)
}
