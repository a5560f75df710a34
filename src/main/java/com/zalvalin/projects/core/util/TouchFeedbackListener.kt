/*
 * On ACTION_DOWN, moves the view background's hotspot and hotspot bounds to the touch point. It
 * returns false, so the view's normal touch handling still runs.
 */
package com.zalvalin.projects.core.util

import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

internal object TouchFeedbackListener : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      // Move the background's touch feedback to the touch point
      val x = event.x.roundToInt()
      val y = event.y.roundToInt()
      v.background?.setHotspotBounds(x, y, x, y)
      v.background?.setHotspot(event.x, event.y)
    }
    return false
  }
}
