/*
 * Shows a row of PathViewerNode text views in a horizontally scrolling strip. The nodes sit inside
 * one ConstraintLayout, which this view owns as its only direct child. Every addView overload
 * checks the child's type, configures it and forwards it to that inner layout. Before each measure
 * pass the visible nodes are restyled so that only the last one has no end drawable. They are then
 * chained start to end with fresh constraints. On the first draw the strip scrolls so that the
 * last node's end meets the view's right edge.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import androidx.core.view.children
import app.ui.util.getTintedDrawable

import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.addPadding
import com.zalvalin.projects.core.common.view.setSimplePadding
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.getDimenPxFromAttr
import com.zalvalin.projects.core.util.getFloatFromAttr
import com.zalvalin.projects.core.util.getFloatOrNull
import com.zalvalin.projects.core.util.obtainAttributes
import com.zalvalin.projects.core.util.removeCompoundDrawables
import com.zalvalin.projects.core.util.resolveResourceId
import com.zalvalin.projects.core.util.setEndCompoundDrawable

import androidx.core.view.children

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PathViewerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Theme values are read once here, and both the fields below and readAttributes fall back to
     * them.
     */
    private val metrics = LayoutMetrics(context.theme)

    /**
     * Null means no limit unless a node sets its own percent. A change goes through
     * NodeWidthObserver, which requests a layout so the next measure recomputes the max widths.
     */
    var nodeMaxWidthPercent: Float? by NodeWidthObserver(metrics.maxWidthPercent, this)
    /**
     * This calls super.addView because the overridden addView would reject a non-PathViewerNode
     * child. The generated id lets ConstraintSet connect nodes to this layout.
     */
    private val root = ConstraintLayout(context, null, 0).also {
        it.id = generateViewId()
        it.addPadding(left = metrics.nodeSpacing, right = metrics.nodeSpacing)
        super.addView(it, -1, ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
    }

    /**
     * nodeStyle holds the drawable resource id and nodeColor the tint that styleRegularNode passes
     * to getTintedDrawable. Both take theme defaults first, and XML overrides them in
     * readAttributes.
     */
    private var nodeStyle: Int = metrics.itemSpacing
    private var nodeColor: Int = metrics.sideInset

    /**
     * This starts true, so the first onDraw scrolls once; nothing here sets it back to true.
     */
    private var pendingScrollToEnd = true

    init {
        readAttributes(attrs)
    }

    /**
     * Overloads without params get metrics.createLayoutParams, whose width of 0 matches the
     * MATCH_CONSTRAINT width set later.
     */
    override fun addView(node: View) = addNode(node) { root.addView(node, metrics.createLayoutParams()) }
    override fun addView(node: View, width: Int, height: Int) = addNode(node) { root.addView(node, width, height) }
    override fun addView(node: View, params: ViewGroup.LayoutParams?) = addNode(node) { root.addView(node, params) }
    override fun addView(node: View, index: Int) = addNode(node) { root.addView(node, index, metrics.createLayoutParams()) }
    override fun addView(node: View, index: Int, params: ViewGroup.LayoutParams?) =
            addNode(node) { root.addView(node, index, params) }

    /**
     * Styling and constraints rerun before every measure, so nodes added, removed or hidden since
     * the last pass are chained again.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        prepareLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The scroll waits until drawing because node positions are only known after layout.
     */
    override fun onDraw(canvas: Canvas) {
        scrollIfPending()
        super.onDraw(canvas)
    }

    /**
     * A non-PathViewerNode child throws before anything is added to the inner layout.
     */
    private fun addNode(node: View, addInRoot: () -> Unit) {
        if (node !is PathViewerNode) throw IllegalStateException("HorizontalPathLayout can host only PathNodeView")
        configureNode(node)
        addInRoot()
    }

    /**
     * Every node starts with regular padding and no end padding; styleNodes later gives the last
     * visible node its end padding.
     */
    private fun configureNode(node: PathViewerNode) {
        node.apply {
            setSingleLine(true)
            compoundDrawablePadding = metrics.endInset
            setRegularPadding(this)
        }
    }

    /**
     * Only VISIBLE nodes get constraints. Each is held between root's top and bottom, and its
     * width follows the constraints up to its maximum.
     */
    private fun applyConstraints() {
        val rootId = root.id
        // The set is built from scratch on each pass, covering only the currently visible nodes.
        val constraintSet = ConstraintSet()
        val nodeViews = root.nodeSequence()

        nodeViews.forEach { view ->
            constraintSet.apply {
                setVerticalChainStyle(view.id, ConstraintSet.CHAIN_SPREAD_INSIDE)
                constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(view.id, WRAP_CONTENT)
                connect(view.id, ConstraintSet.BOTTOM, rootId, ConstraintSet.BOTTOM)
                connect(view.id, ConstraintSet.TOP, rootId, ConstraintSet.TOP)
            }
            applyMaxWidth(constraintSet, view)
        }

        // Each node starts where the child before it ends; the first one at the root's start
        nodeViews.forEachIndexed { index, view ->
            when (index) {
                // For nodes A, B and C: A's start goes to the root's start, B's start to A's end,
                // and C's start to B's end. No end constraint is set, so the chain grows to the
                // right.
                0 -> constraintSet.connect(view.id, ConstraintSet.START, rootId, ConstraintSet.START)
                else -> constraintSet.connect(view.id, ConstraintSet.START, nodeViews.elementAt(index - 1).id, ConstraintSet.END)
            }
        }

        constraintSet.applyTo(root)
    }

    /**
     * The node's own percent wins over the layout's, and with both null no max width is set. For
     * example, 0.5 on a display 1080 px wide gives 540 px.
     */
    private fun applyMaxWidth(constraintSet: ConstraintSet, view: PathViewerNode) {
        (view.maxWidthPercent ?: nodeMaxWidthPercent)?.let {
            constraintSet.constrainMaxWidth(view.id, it.widthFromPercent)
        }
    }

    private fun scrollIfPending() {
        if (pendingScrollToEnd) {
            scrollToEnd()
            pendingScrollToEnd = false
        }
    }

    /**
     * Styling runs before constraints, and both run from onMeasure.
     */
    private fun prepareLayout() {
        styleNodes()
        applyConstraints()
    }

    /**
     * GONE and INVISIBLE children are skipped, so they get neither styling nor constraints.
     */
    private fun ConstraintLayout.nodeSequence(): Sequence<PathViewerNode> =
            this.children.filter { it.visibility == View.VISIBLE }.filterIsInstance<PathViewerNode>()

    /**
     * XML values override the theme defaults. Assigning nodeMaxWidthPercent goes through the
     * observer.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        attrs.obtainAttributes(context, R.styleable.PathViewerLayout).apply {
            nodeStyle = getResourceId(R.styleable.PathViewerLayout_separatorDrawable, metrics.itemSpacing)
            nodeColor = getColor(R.styleable.PathViewerLayout_separatorTint, metrics.sideInset)
            nodeMaxWidthPercent = getFloatOrNull(R.styleable.PathViewerLayout_nodeMaxWidthPercent, metrics.maxWidthPercent)
            recycle()
        }
    }

    /**
     * The last visible node goes to styleFirstNode and every other node to styleRegularNode. A
     * single node counts as the last, so it gets no end drawable.
     */
    private fun styleNodes() {
        val nodes = root.nodeSequence().toList()
        nodes.forEach { node ->
            if (node == nodes.last())
                styleFirstNode(node) else styleRegularNode(node)
        }
    }

    /**
     * This removes the end drawable and adds end padding. The endmost text appearance is applied
     * only when the node was not inflated with a style attribute.
     */
    private fun styleFirstNode(node: PathViewerNode) {
        node.apply {
            removeCompoundDrawables()
            setEndmostPadding(this)
            if (!hasInflatedStyle) setTextAppearance(metrics.iconPadding)
        }
    }

    private fun styleRegularNode(node: PathViewerNode) {
        node.apply {
            // The drawable is marked auto-mirrored so it flips in right-to-left layouts.
            setEndCompoundDrawable(getTintedDrawable(context, nodeColor, nodeStyle)?.also { it.isAutoMirrored = true })
            if (!hasInflatedStyle) setTextAppearance(metrics.textSize)
        }
    }

    /**
     * Returns without scrolling when there is no visible node. Example: the last node's right is
     * 900, root padding end is 16 and the width is 720, giving scrollTo(196, 0).
     */
    private fun scrollToEnd() {
        val end = (root.nodeSequence().lastOrNull() ?: return).right + root.paddingEnd - width
        scrollTo(end, 0)
    }

    private fun setEndmostPadding(node: PathViewerNode) {
        applyPadding(node, endmostNode = true)
    }

    private fun setRegularPadding(node: PathViewerNode) {
        applyPadding(node, endmostNode = false)
    }

    /**
     * The third argument is the horizontal value only for the endmost node, and 0 for every other
     * node.
     */
    private fun applyPadding(node: PathViewerNode, endmostNode: Boolean) {
        with(metrics) {
            node.setSimplePadding(styleRes, iconSize, if (endmostNode) styleRes else 0, iconSize)
        }
    }

    /**
     * This is a fraction of the full display width, not of this view's width, and the result is
     * truncated toward zero.
     */
    private val Float.widthFromPercent: Int
        get() = (resources.displayMetrics.widthPixels * this).toInt()

    /**
     * Every value is resolved from theme attributes once, when the object is built.
     */
    private class LayoutMetrics(theme: Resources.Theme) {
        val nodeSpacing = theme.getDimenPxFromAttr(R.attr.pathViewerLayoutPadding)
        val itemSpacing = theme.resolveResourceId(R.attr.pathViewerSeparatorDrawable)
        val sideInset = theme.getColorFromAttr(R.attr.pathViewerSeparatorTint)
        val endInset = theme.getDimenPxFromAttr(R.attr.pathViewerNodeDrawablePadding)
        val maxWidthPercent = theme.getFloatFromAttr(R.attr.pathViewerNodeMaxWidthPercent)

        val textSize = theme.resolveResourceId(R.attr.pathViewerNodeTextAppearance)
        val iconSize = theme.getDimenPxFromAttr(R.attr.pathViewerNodeVerticalPadding)
        val iconPadding = theme.resolveResourceId(R.attr.pathViewerEndmostNodeTextAppearance)
        val styleRes = theme.getDimenPxFromAttr(R.attr.pathViewerNodeHorizontalPadding)

        // A width of 0 pairs with the MATCH_CONSTRAINT width that applyConstraints sets.
        fun createLayoutParams() =
                ViewGroup.LayoutParams(0, WRAP_CONTENT)
    }

    private class NodeWidthObserver(
            defaultValue: Float?,
            private val layout: PathViewerLayout
    ) : ObservableProperty<Float?>(defaultValue) {

        /**
         * This requests a layout only for a real change, so assigning null over null does nothing.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float?, newValue: Float?) {
            if (newValue != oldValue) layout.requestLayout()
        }
    }
}
