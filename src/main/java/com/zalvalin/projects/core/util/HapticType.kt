package com.zalvalin.projects.core.util

import android.os.Vibrator

/**
 * Haptic feedback types and data about them.
 *
 * [hapticAllowed] means that the type will vibrate whenever system requested haptic feedback is enabled.
 */
enum class HapticType(val hapticAllowed: Boolean) {
    ACTION_START(true) {
        override fun vibrate(vibrator: Vibrator) {
            HapticUtils.vibrate(vibrator, longArrayOf(0, 8))
        }
    },
    ACTION_SUCCESS(true) {
        override fun vibrate(vibrator: Vibrator) {
            HapticUtils.vibrate(vibrator, longArrayOf(0, 8, 60, 8))
        }
    },
    /**
     * With hapticAllowed false, perform never vibrates this type, whatever the system setting
     * says.
     */
    ACTION_FAIL(false) {
        override fun vibrate(vibrator: Vibrator) {
            HapticUtils.vibrate(vibrator, longArrayOf(8))
        }
    };

    /**
     * Each constant supplies its own pattern; the controller decides only whether to call this.
     */
    abstract fun vibrate(vibrator: Vibrator)
}
