/*
 * Sends a new ACTION_CANCEL event to the callback, then recycles it.
 */
package com.zalvalin.projects.core.util

import android.view.MotionEvent

inline fun sendCancelEvent(onTouchEvent: (MotionEvent) -> Unit) {
  MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
    .apply {
      onTouchEvent(this)
    }
    .recycle()
}
