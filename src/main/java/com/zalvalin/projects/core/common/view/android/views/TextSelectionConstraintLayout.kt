/*
 * Wraps a TextView, found by an id from the layout attributes, so its text can be selected while
 * taps on the container still act as clicks and links. Touches on the target are shifted into this
 * layout's coordinates and replayed through onTouchEvent. That method first sends link touches
 * outside the target's hit rectangle to the target's movement method, then clears an existing
 * selection on a new press, and otherwise handles the event normally. onFinishInflate makes the
 * target selectable, and attaching installs the listeners and clears the selection.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.property.LazyArgumentSingletons
import com.zalvalin.projects.core.StyleableAttrs
import com.zalvalin.projects.core.common.recyclerview.widget.AutoScrollOnFocus
import com.zalvalin.projects.core.util.applyOffset
import com.zalvalin.projects.core.util.sendCancelEvent

class TextSelectionConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), AutoScrollOnFocus {
    /**
     * Keeps later moves and the up of a gesture that began as a link touch going to the movement
     * method.
     */
    private var linkTouched = false
    private var inFocusRequest = false
    /**
     * Resolved on first access; it is null when no target id was set, and every helper tolerates
     * that.
     */
    private val targetViewLazy = LazyArgumentSingletons.createLazy {
        if (targetViewId != 0) findViewById<TextView>(targetViewId) else null
    }
    private val hitRect = Rect()
    private var targetViewId: Int = 0

    private fun clearTargetFocus() {
        targetView?.let {
            if (it.isTextSelectable && it.hasSelection()) {
                it.clearFocus()
            }
        }
    }

    private fun clearTextSelection() {
        targetView?.run {
            Selection.removeSelection(text as? Spannable)

            // Below P the selection start span is removed explicitly as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                (text as? Spannable)?.removeSpan(Selection.SELECTION_START)
            }
        }
    }

    private val targetView: TextView?
        get() = targetViewLazy.value

    private fun handleLinkTouch(event: MotionEvent): Boolean {
        var handleLinkTouch: Boolean? = null

        if (isLinkTouch(event)) {
            targetView?.let {
                // Subtracting the target's position moves the event into its coordinates. The
                // movement method's result is returned, and it is false when there is no target or
                // no movement method.
                event.applyOffset(-it.left.toFloat(), -it.top.toFloat()) { clone ->
                    handleLinkTouch =
                        it.movementMethod?.onTouchEvent(targetView, it.text as? Spannable, clone)
                }
            }
        }

        return handleLinkTouch ?: false
    }

    private fun isLinkTouch(event: MotionEvent) = !isTouchInTarget(event) &&
        (event.action == MotionEvent.ACTION_DOWN || linkTouched) &&
        targetView?.movementMethod is LinkMovementMethod

    private fun isSelectionDown(event: MotionEvent) = event.action == MotionEvent.ACTION_DOWN &&
        targetView?.hasSelection() == true

    private fun isTouchInTarget(event: MotionEvent): Boolean {
        // Without a target, the rect has left greater than right, so it contains no point.
        targetView?.getHitRect(hitRect) ?: hitRect.set(1, 1, 0, 0)
        return hitRect.contains(event.x.toInt(), event.y.toInt())
    }

    private fun makeTargetSelectable() {
        targetView?.setTextIsSelectable(true)
        targetView?.isClickable = false
    }

    private fun resetTargetEnabled() {
        targetView?.let {
            if (it.isTextSelectable && it.isEnabled) {
                it.isEnabled = false
                it.isEnabled = true
            }
        }
    }

    private fun runWithFocusRequest(block: () -> Unit) {
        inFocusRequest = true
        block()
        inFocusRequest = false
    }

    private fun setupLongClickListener() {
        targetView?.setOnLongClickListener {
            // Pass the generated event to this layout and to the target view.
            sendCancelEvent {
                super.onTouchEvent(it)
                targetView?.onTouchEvent(it)
            }
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        targetView?.setOnTouchListener { _, event ->
            if (!isSelectionDown(event)) {
                targetView?.let {
                    event.applyOffset(it.left.toFloat(), it.top.toFloat()) { clone ->
                        onTouchEvent(clone)
                    }
                }
            }
            false
        }
    }

    override fun getShouldAutoScrollOnFocus(): Boolean {
        return !inFocusRequest && targetView?.hasSelection() != true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupTouchListener()
        setupLongClickListener()
        resetTargetEnabled()
        clearTextSelection()
    }

    override fun onDetachedFromWindow() {
        clearTargetFocus()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        makeTargetSelectable()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stored so the next event of the same gesture still counts as a link touch; any non-link
        // result resets it.
        linkTouched = handleLinkTouch(event)
        if (linkTouched) {
            return true
        }

        return if (isSelectionDown(event)) {
            // The press only removes the selection and consumes the event, so it never reaches
            // click handling.
            clearTextSelection()
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun requestChildFocus(child: View, focused: View) {
        runWithFocusRequest { super.requestChildFocus(child, focused) }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // This container never takes focus itself.
        return false
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null) {
            // Clearing also removes the target's click listener, while setting one installs it
            // only on this layout.
            targetView?.setOnClickListener(null)
            super.setOnClickListener(null)
        } else {
            // Clicks are ignored while the target has selected text.
            super.setOnClickListener {
                if (targetView?.hasSelection() != true) {
                    listener.onClick(this@TextSelectionConstraintLayout)
                }
            }
        }
    }

    init {
        val typedArray =
            resources.obtainAttributes(attrs, StyleableAttrs.textSelectionConstraintLayoutAttrs)
        // Keeps 0, meaning no target, when the attribute is absent.
        targetViewId =
            typedArray.getResourceId(StyleableAttrs.textSelectionConstraintLayoutTargetViewId, targetViewId)
        typedArray.recycle()
    }
}
