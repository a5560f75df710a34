/*
 * Shows a category name as a colored label: init inflates the layout and keeps its text view,
 * setColor paints the label's drawable, background and text from a single color, and setName fills
 * in the text.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ui.util.tintDrawable
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.util.setDrawableColor

class ProjectsCategoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val categoryView: TextView

    init {
        View.inflate(context, ResourceIds2.projects_category_view, this)
        categoryView = findViewById(ResourceIdConstants.category_view) as TextView
    }

    fun setColor(color: Int?) {
        // A null color falls back to the app's default category color, so every label is always
        // colored.
        val categoryColor = color ?: ContextCompat.getColor(context, AppColors.category_default)
        categoryView setDrawableColor categoryColor
        // The background gets the same color at alpha 0x33 (51 of 255, about 20% opacity), giving
        // a faint fill behind full-strength text.
        tintDrawable(ColorUtils.setAlphaComponent(categoryColor, 0x33), categoryView.background)
        categoryView.setTextColor(categoryColor)
    }

    fun setName(name: String?) {
        // Null clears the label instead of showing "null".
        categoryView.text = name ?: ""
    }

}
