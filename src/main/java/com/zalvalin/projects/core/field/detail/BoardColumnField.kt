package com.zalvalin.projects.core.field.detail

import android.content.res.Resources
import android.graphics.Color
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.task.item.TaskSection

/**
 * Represents the current column within the project board view that this task can be found in.
 */
class BoardColumnField(
    private val label: String?,
    color: Int?
) : DetailField(
    type = TaskSection.DETAIL_BOARD_COLUMN,
    iconRes = R.drawable.ic_board_column,
    labelRes = R.string.task_board_column,
    textValue = label ?: ""
) {

    /**
     * ARGB value of the board column's background color.
     *
     * NOTE: this value is `null` if no color was given or the given color is fully transparent.
     *
     * @see [resolveColor]
     */
    val color by lazy {
        // Delay calling `resolveColor` until this property is first accessed.
        color?.let { resolveColor(it) }
    }

    /**
     * Compares resolved colors, so a null color and a fully transparent one count as equal.
     */
    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other) && other is BoardColumnField && color == other.color
    }

    /**
     * A null label leaves text as "", but the display shows the "none" string instead.
     */
    override fun toDisplayText(resources: Resources): CharSequence =
        label ?: resources.getString(R.string.task_board_column_none)

    /**
     * Color.alpha ranges from 0 to 255, so only an alpha of exactly 0 counts. For example,
     * 0x00FF0000 becomes null and 0x80FF0000 is kept.
     */
    private fun isTransparent(color: Int) = Color.alpha(color) <= 0

    private fun resolveColor(color: Int) = color.takeUnless { isTransparent(it) }
}
