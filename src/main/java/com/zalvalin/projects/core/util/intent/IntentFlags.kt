package com.zalvalin.projects.core.util.intent

import android.content.Intent

/**
 * Starts the intent's activity in a new task that replaces the current one.
 */
fun Intent.addNewClearTaskFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
