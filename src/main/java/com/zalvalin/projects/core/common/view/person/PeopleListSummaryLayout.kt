/*
 * Shows one summary text line inside a FrameLayout, with its drawable tinted and a selectable
 * background. Construction inflates the layout, then reads the default text and icon tint from
 * styled attributes, with the theme's primary color as the tint fallback. It then installs the
 * theme's selectable item background. bindUiModel later replaces the text with the model's people
 * text.
 */
package com.zalvalin.projects.core.common.view.person

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.zalvalin.projects.core.LayoutIds
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.ViewIds
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.util.addTouchFeedbackToBackgroundDrawable
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.resolveResourceId
import com.zalvalin.projects.core.util.setDrawableColor

class PeopleListSummaryLayout(
    context: Context, attrs: AttributeSet?, private val defStyleAttr: Int, private val defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved before attributes are read so it can serve as the iconTint fallback.
     */
    private val defaultIconTint: Int
    private val summaryText: TextView

    init {
        val theme = context.theme
        defaultIconTint = theme.getColorFromAttr(ThemeAttrs.colorPrimary)

        inflate(context, LayoutIds.viewPeopleListSummary, this)
        summaryText = findViewById<TextView>(ViewIds.summary)

        applyStyledAttributes(attrs)
        applyBackground()
    }

    private fun applyStyledAttributes(attrs: AttributeSet?) {
        with(context.theme.obtainStyledAttributes(attrs, StyleableAttrs.PeopleListSummaryLayout, defStyleAttr, defStyleRes)) {
            // A missing defaultText attribute yields an empty string rather than null.
            summaryText.text = getString(StyleableAttrs.PeopleListSummaryLayout_defaultText) ?: ""
            // The tint goes through setIconTint, so the XML value and later runtime calls color
            // the text's drawable the same way.
            setIconTint(getColor(StyleableAttrs.PeopleListSummaryLayout_iconTint, defaultIconTint))
            recycle()
        }
    }

    private fun applyBackground() {
        val theme = context.theme
        addTouchFeedbackToBackgroundDrawable()
        background = resources.getDrawable(theme.resolveResourceId(ThemeAttrs.selectableItemBackground), theme)
    }

    fun bindUiModel(uiModel: PeopleBadgeModel) {
        summaryText.text = uiModel.peopleText(resources)
    }

    fun setIconTint(@ColorInt tintColor: Int) {
        summaryText.setDrawableColor(tintColor)
    }

    /**
     * Passes 0 for both the default style attribute and style resource, so only attrs and the
     * theme supply values.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
}
