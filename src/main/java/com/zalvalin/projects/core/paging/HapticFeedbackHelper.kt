/*
 * Maps each feedback event to one HapticType on the controller: onFail to ACTION_FAIL, onSuccess
 * to ACTION_SUCCESS, onStart to ACTION_START.
 */
package com.zalvalin.projects.core.paging

import com.zalvalin.projects.core.util.HapticFeedbackController
import com.zalvalin.projects.core.util.HapticType

class HapticFeedbackHelper(private val hapticFeedbackManager: HapticFeedbackController) {
    fun onFail() = hapticFeedbackManager.perform(HapticType.ACTION_FAIL)

    fun onSuccess() = hapticFeedbackManager.perform(HapticType.ACTION_SUCCESS)

    fun onStart() = hapticFeedbackManager.perform(HapticType.ACTION_START)
}
