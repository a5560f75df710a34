/*
 * A text view used as one node in PathViewerLayout, carrying an optional per-node max width
 * percent read from XML. At construction it reads that percent. It then sets middle ellipsizing
 * and the theme's selectable item background, but only where the XML gave no ellipsize or
 * background.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getFloatOrNull
import com.zalvalin.projects.core.util.hasValue
import com.zalvalin.projects.core.util.obtainAttributes
import com.zalvalin.projects.core.util.resolveResourceId

class PathViewerNode @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * True when the XML tag sets a style attribute; PathViewerLayout then leaves the node's text
     * appearance alone.
     */
    val hasInflatedStyle = (attrs?.styleAttribute ?: 0) != 0
    /**
     * When null, the layout's nodeMaxWidthPercent applies instead. Setting this does not itself
     * request a layout.
     */
    var maxWidthPercent: Float? = null

    private val nodeStyle = NodeStyle(context)

    init {
        readStyleAttributes(attrs)
        applyEllipsisAndBackground(attrs)
    }

    private fun applyEllipsisAndBackground(attrs: AttributeSet?) {
        val attributes = intArrayOf(
                android.R.attr.ellipsize,
                android.R.attr.background
        )
        // Maps ellipsize to 0 and background to 1, the indices that hasValue checks in the
        // obtained typed array.
        val attributesConfig = attributes.mapIndexed { index, attr -> attr to index }.toMap()

        attrs.obtainAttributes(context, attributes).apply {
            if (!hasValue(attributesConfig[android.R.attr.ellipsize])) {
                ellipsize = nodeStyle.ellipsize
            }
            if (!hasValue(attributesConfig[android.R.attr.background])) {
                setBackgroundResource(nodeStyle.backgroundRes)
            }
            recycle()
        }
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        attrs.obtainAttributes(context, R.styleable.PathViewerNode).apply {
            // Stays null when the attribute is absent.
            maxWidthPercent = getFloatOrNull(R.styleable.PathViewerNode_maxWidthPercent)
            recycle()
        }
    }

    companion object {
        val defaultMaxWidthPercent = null as Float?
    }

    private class NodeStyle(context: Context) {
        val ellipsize = TextUtils.TruncateAt.MIDDLE
        val backgroundRes = context.theme.resolveResourceId(android.R.attr.selectableItemBackground)
    }
}
