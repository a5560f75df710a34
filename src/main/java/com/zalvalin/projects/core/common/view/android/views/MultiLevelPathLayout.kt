package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.ui.util.getTintedDrawable
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.calculateMaxWidthForTruncation
import com.zalvalin.projects.core.util.getColorFromAttr

/**
 * This view is used to display a hierarchical path, from two different levels.
 * First level element is displayed with string from [firstLevelLabel], and second level
 * element is displayed with string from [secondLevelLabel]. First level is always displayed,
 * but the second level is displayed only if its text and the first level label are not empty.
 * First level has an arrow drawable at its end.
 */
class MultiLevelPathLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val firstLevelView: TextView
    private val secondLevelView: TextView

    /**
     * First level element is always displayed, but if its label that is passed to
     * this view is empty, then the string resource with this id will
     * be displayed instead.
     */
    @StringRes
    var firstLevelEmptyMessage = Resources.ID_NULL
        set(value) {
            field = value
            setLabelOrEmptyMessage(firstLevelView, value, firstLevelLabel)
        }

    /**
     * String resource displayed in the second level element when its label is empty.
     */
    @StringRes
    var secondLevelEmptyMessage = Resources.ID_NULL
        set(value) {
            field = value
            setLabelOrEmptyMessage(secondLevelView, value, secondLevelLabel)
            updateAppearance()
        }

    /**
     * The text is set before updateAppearance, because the second-level visibility check reads the
     * TextView's current text.
     */
    var firstLevelLabel: CharSequence = ""
        set(value) {
            field = value
            setLabelOrEmptyMessage(firstLevelView, firstLevelEmptyMessage, value)
            updateAppearance()
        }

    /**
     * The text is set before updateAppearance, because the second-level visibility check reads the
     * TextView's current text.
     */
    var secondLevelLabel: CharSequence = ""
        set(value) {
            field = value
            setLabelOrEmptyMessage(secondLevelView, secondLevelEmptyMessage, value)
            updateAppearance()
        }

    init {
        View.inflate(context, R.layout.multi_level_path, this)

        firstLevelView = findViewById(R.id.two_level_path_primary)
        secondLevelView = findViewById(R.id.two_level_path_secondary)

        val firstLevelLabelDefault = ""
        // Assigning through the setter in init runs updateAppearance once, so colors and the arrow
        // are set before any label arrives. It must come after both views are found.
        firstLevelLabel = firstLevelLabelDefault
    }

    /**
     * Retrieves the color defined by given attribute reference, based on [valid] boolean.
     * If [valid] is set to true, we will resolve color based on valid attribute reference
     * defined in [R.attr]. Otherwise, we resolve color based on invalid attribute
     * reference.
     * @return resolved color as @[ColorInt]
     */
    private fun resolveLabelColor(valid: Boolean): Int {
        val colorAttribute =
            if (valid) R.attr.validLabelColorAttr else R.attr.invalidLabelColorAttr
        return context.theme.getColorFromAttr(colorAttribute)
    }

    /**
     * Returns the arrow drawable for the first level, tinted with [color];
     * which arrow is used depends on [hasSecondLevelValue].
     */
    private fun resolveArrowDrawable(@ColorInt color: Int, hasSecondLevelValue: Boolean): Drawable? {
        val arrowDrawableResId =
            if (hasSecondLevelValue) R.drawable.iconsmall22 else R.drawable.iconsmall21

        return getTintedDrawable(context, color, arrowDrawableResId)
    }

    /**
     * Checks if [labelText] is empty. Depending on that, sets either given
     * label text [labelText], which is by default empty string, or
     * given string resource id, [emptyMessage].
     */
    private fun setLabelOrEmptyMessage(
        textView: TextView,
        @StringRes emptyMessage: Int,
        labelText: CharSequence = ""
    ) {
        // The empty message is used only when the label is empty and a resource id is set.
        // Otherwise the label is shown, even when it is empty.
        if (labelText.isEmpty() && emptyMessage != Resources.ID_NULL) {
            textView.setText(emptyMessage)
        } else {
            textView.text = labelText
        }
    }

    /**
     * The second level is visible when its text and the first level label are not empty.
     */
    private fun isSecondLevelVisible() =
        !secondLevelView.text.isNullOrEmpty() && !firstLevelLabel.isEmpty()

    private fun updateFirstLevelAppearance() {
        // An empty first label gets the invalid color, and the arrow is tinted with the same
        // color.
        val firstLevelValid = resolveLabelColor(valid = !firstLevelLabel.isEmpty())
        firstLevelView.setTextColor(firstLevelValid)
        setArrowColor(firstLevelValid)
    }

    private fun updateAppearance() {
        // The first level goes first, but its arrow choice relies only on the already-set
        // secondLevelView text, so it does not depend on the second-level styling.
        updateFirstLevelAppearance()
        updateSecondLevelAppearance()
    }

    private fun updateSecondLevelAppearance() {
        secondLevelView.setVisibleState(isSecondLevelVisible())

        // The color follows secondLevelLabel, not the displayed text, so a shown empty message
        // gets the invalid color.
        val validColor = resolveLabelColor(valid = !secondLevelLabel.isEmpty())
        secondLevelView.setTextColor(validColor)
    }

    /**
     * Colors arrow drawable with given [color], based on whether the
     * second level is visible.
     */
    private fun setArrowColor(@ColorInt color: Int) {
        // The arrow resource follows second-level visibility, while the tint follows first-level
        // validity.
        setArrowDrawable(resolveArrowDrawable(color, isSecondLevelVisible()))
    }

    /**
     * Sets a [drawable] at the end of first level [TextView].
     */
    private fun setArrowDrawable(drawable: Drawable?) {
        firstLevelView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Deferred with post so it runs after this layout has been laid out.
        post { secondLevelView.calculateMaxWidthForTruncation(parentLayout = this) }
    }

    override fun setEnabled(enabled: Boolean) {
        firstLevelView.isEnabled = enabled
        secondLevelView.isEnabled = enabled
    }

    /**
     * The listener goes on the inner TextView, so taps elsewhere in this layout don't trigger it.
     */
    fun setFirstLevelClickListener(clickListener: View.OnClickListener) {
        firstLevelView.setOnClickListener(clickListener)
    }

    fun setSecondLevelClickListener(clickListener: View.OnClickListener) {
        secondLevelView.setOnClickListener(clickListener)
    }
}
