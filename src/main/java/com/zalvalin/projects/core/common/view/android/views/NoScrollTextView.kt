package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that keeps its text in place: scroll requests (from a link's movement method or
 * a selection) are ignored.
 */
class NoScrollTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun scrollTo(x: Int, y: Int) {}
}
