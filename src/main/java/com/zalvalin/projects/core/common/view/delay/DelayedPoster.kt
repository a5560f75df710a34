package com.zalvalin.projects.core.common.view.delay

import android.os.Handler
import android.os.Looper
import java.util.Calendar

class DelayedPoster(private val mainThreadHandler: Handler) {
    @Volatile
    private var lastPostTime: Long = 0

    constructor() : this(Handler(Looper.getMainLooper()))

    private val now: Long
        get() = Calendar.getInstance().timeInMillis


    /**
     * Executes an action with a delay between consecutive calls if action is called too quickly.
     *
     * @param delay delay between call in milliseconds
     */
    fun postDelayed(delay: Long = DEFAULT_DELAY_MS, action: () -> Unit) {
        // Waits only for the part of delay not yet elapsed since recordTime. Example: delay 1500
        // with recordTime 400 ms ago gives 1100 ms. Handler treats a negative delay as zero, so a
        // post with no recent record runs on the next loop.
        val delayMs = delay - (now - lastPostTime)
        mainThreadHandler.postDelayed(DelayedRunnable(action), delayMs)
    }

    /**
     * Call this when the action takes effect, so the next post measures from it.
     */
    fun recordTime() {
        lastPostTime = now
    }

    companion object {
        private const val DEFAULT_DELAY_MS = 1500L
    }
}
