package com.zalvalin.projects.core.util

import android.content.ContentResolver
import android.os.Vibrator

/**
 * Provides haptic feedback to the user.
 * Vibration is allowed if system haptic is enabled and allowed by the [HapticType].
 */
class HapticFeedbackController(
    private val vibrator: Vibrator,
    private val hapticFeedbackEnabled: () -> Boolean
) {

    /**
     * The type flag is checked first, so the setting lambda is never called for disallowed types.
     */
    private fun isAllowed(type: HapticType): Boolean {
        return type.hapticAllowed && hapticFeedbackEnabled()
    }

    /**
     * Disallowed types do nothing here; the lambda is read on every call, so a change to the
     * system setting applies without recreating the controller.
     */
    fun perform(type: HapticType) {
        if (!isAllowed(type)) return

        type.vibrate(vibrator)
    }

    companion object {
        /**
         * The setting is queried through contentResolver on each perform call, not once at
         * creation.
         */
        fun create(contentResolver: ContentResolver, vibrator: Vibrator): HapticFeedbackController {
            return HapticFeedbackController(vibrator) { HapticUtils.isHapticFeedbackEnabled(contentResolver) }
        }
    }
}
