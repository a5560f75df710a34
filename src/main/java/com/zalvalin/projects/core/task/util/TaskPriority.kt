/*
 * Defines the four task priorities with a label and a theme color attribute each, plus conversion
 * to and from string keys, where an empty key stands for NONE.
 */
package com.zalvalin.projects.core.task.util

import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ThemeAttrs

enum class TaskPriority(
        val labelRes: Int,
        val colorRes: Int
) {

    NONE(
            labelRes = StringIds.taskpriority_none,
            colorRes = ThemeAttrs.priorityNoneColor
    ),

    LOW(
            labelRes = StringIds.taskpriority_low,
            colorRes = ThemeAttrs.priorityLowColor
    ),

    MEDIUM(
            labelRes = StringIds.taskpriority_medium,
            colorRes = ThemeAttrs.priorityMediumColor
    ),

    HIGH(
            labelRes = StringIds.taskpriority_high,
            colorRes = ThemeAttrs.priorityHighColor
    );

    // Stable numeric id taken from the declaration order
    val id: Long = ordinal.toLong()

    val key: String
        get() = TaskPriorityCompanion.toKey(this)

    companion object TaskPriorityCompanion {

        // Null and empty both give NONE, so fromKey(toKey(p)) returns p for each priority; any
        // other key, such as "urgent" or "LOW", throws IllegalArgumentException.
        fun fromKey(key: String?) = when {
            key.isNullOrEmpty() -> NONE
            key == "low" -> LOW
            key == "medium" -> MEDIUM
            key == "high" -> HIGH
            else -> throw IllegalArgumentException("Unsupported priority: $key")
        }

        // The when is exhaustive over the enum, so adding a priority needs a new branch here and a
        // matching case in fromKey.
        fun toKey(priority: TaskPriority): String {
            return when (priority) {
                NONE -> ""
                LOW -> KEY_LOW
                MEDIUM -> KEY_MEDIUM
                HIGH -> KEY_HIGH
            }
        }

        private const val KEY_LOW = "low"
        private const val KEY_MEDIUM = "medium"
        private const val KEY_HIGH = "high"
    }

}
