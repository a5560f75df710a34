package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalvalin.projects.core.task.item.TaskSection

/**
 * A single-value task field, displayed with an icon, a label and a text value.
 *
 * @param type The type of value displayed (e.g., priority, estimation, etc.).
 * @param iconRes Resource ID of the drawable to display next to [text].
 * @param labelRes Resource ID of the string that labels this field.
 * @param textValue Raw text representation of the field's value.
 *
 */
open class DetailField(
    override val type: TaskSection,
    @DrawableRes
    open val iconRes: Int = 0,
    @StringRes
    open val labelRes: Int,
    textValue: CharSequence = ""
) : TypedField(type) {

    /**
     * Volatile makes a new text written on one thread visible to readers on other threads.
     */
    @field:Volatile
    protected open var text: CharSequence = textValue

    /**
     * Two fields match only if the id, icon, label and raw text all match.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) && other is DetailField &&
                iconRes == other.iconRes &&
                labelRes == other.labelRes &&
                text == other.text
    }

    /** Replaces [text] with the given [value] if it differs from the current one. */
    fun updateText(value: CharSequence) {
        // Equal values are skipped, so logStats runs only on a real change.
        if (text != value) {
            text = value
            logStats()
        }
    }

    /** Returns the localized text to display for this field. */
    open fun toDisplayText(resources: Resources): CharSequence = text
}
