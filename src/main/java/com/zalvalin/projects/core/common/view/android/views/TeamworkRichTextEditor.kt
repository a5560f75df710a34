/*
 * Extends a rich text editor so that, inside a NestedScrollView, the touched point and the
 * selection edges stay in view. On attach it looks for the nearest NestedScrollView ancestor. Only
 * if it finds one does it register a global layout listener, which scrolls the last touched point
 * above the keyboard when the visible window height shrinks; detach removes that listener.
 * Selection edges arrive through A, which publishes the left edge as a flow and scrolls by how far
 * an edge overshoots, sometimes scheduling a delayed scroll to the end. Back presses before the
 * keyboard go to a listener, and a trailing '@' word can be replaced with a mention.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import jp.wasabeef.richeditor.RichEditor
import jp.wasabeef.richeditor.RichEditor.OnTextChangeListener

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamworkRichTextEditor(context: Context, attrs: AttributeSet?) : RichEditor(context, attrs) {
    /**
     * Holds the value passed to setEditorFontSize times the display density; A uses it as a margin
     * above the editor's bottom edge.
     */
    private var editorFontSizePx = 16f
    private var scrollView: NestedScrollView? = null
    /**
     * The one pending delayed action; scheduling another cancels it first.
     */
    private var job: Job? = null
    /**
     * Visible window height from the previous layout pass, compared with the current one to detect
     * the keyboard opening.
     */
    private var lastVisibleHeight = 0

    /**
     * Previous selection edges in pixels, so that A scrolls only for an edge that actually moved.
     */
    private var lastStartSelectionY = 0f
    private var lastEndSelectionY = 0f
    val lastSelectionXOffset = MutableStateFlow(0.dp)

    /**
     * Screen Y of the last touch release, -1 until one happens.
     */
    private var lastTouchY = -1f

    /**
     * The served editor hands over its HTML only: the raw text is read from it, and no selected
     * text is reported.
     */
    private val rawText: String get() = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    private val selectedText: String? = null

    /**
     * Built during construction from the activity's decor view, so the context must be an
     * Activity.
     */
    private val globalLayoutListener = onGlobalLayout(decorView)

    private val contentView: View get() = decorView.findViewById(android.R.id.content)
    private val decorView: View
        get() = (context as Activity).window.decorView

    companion object {
        private fun TeamworkRichTextEditor.onGlobalLayout(view: View): ViewTreeObserver.OnGlobalLayoutListener {
            return ViewTreeObserver.OnGlobalLayoutListener {
                adjustScrollForKeyboard(view)
            }
        }

        private fun TeamworkRichTextEditor.adjustScrollForKeyboard(view: View) {
            val visibleFrame = Rect().apply {
                view.getWindowVisibleDisplayFrame(this)
            }
            val currentVisibleHeight = visibleFrame.height()
            if (hasFocus() && isKeyboardOpen(currentVisibleHeight)) {
                // Example: top 300, lastTouchY 1100 and visible height 1200 give 200, so the
                // scroll view moves down 200 px; a touch above the visible bottom gives a negative
                // value and no scroll.
                val scrollAmount = (top + lastTouchY - currentVisibleHeight)
                if (scrollAmount > 0) {
                    // The listener is added only after scrollView has been set in
                    // onAttachedToWindow.
                    scrollView!!.scrollBy(0, scrollAmount.toInt())
                }
            }
            lastVisibleHeight = currentVisibleHeight
        }

        private fun scrollToCaretOffset(view: NestedScrollView) {
            view.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Walks up the parent chain to the first NestedScrollView and returns null at the first parent
     * that is not a View, such as the view root.
     */
    private fun findNestedScrollView(parent: ViewParent): NestedScrollView? {
        if (parent !is View) return null
        return when (parent) {
            is NestedScrollView -> parent
            else -> findNestedScrollView(parent.parent)
        }
    }

    /**
     * True only on the pass where the height dropped by more than 150 px, e.g. 2000 to 1200; later
     * passes at the same height compare against the updated value and return false.
     */
    private fun isKeyboardOpen(contentHeight: Int): Boolean = lastVisibleHeight - contentHeight > 150

    private fun scheduleDelayedAction(delay: Long, func: () -> Unit) {
        // Requires an AppCompatActivity context, and the job is bound to that activity's
        // lifecycle.
        val lifecycleScope: LifecycleCoroutineScope = (context as AppCompatActivity).lifecycleScope
        job?.cancel()
        job = lifecycleScope.launch { delay(delay).also { func() } }
    }

    private fun setLastSelectionXOffset(lastSelectionXOffset: Float) {
        this.lastSelectionXOffset.value = lastSelectionXOffset.dp
    }

    /**
     * Converts the selection edges from dp to pixels and scrolls the parent NestedScrollView so
     * that a selection edge which moved out of view comes back into view. The served editor has no
     * selection callback to override; the selection's edges are handed to this method.
     */
    fun A(leftSelectionDp: Float, startSelectionYDp: Float, rightSelectionDp: Float, endSelectionYDp: Float) {
        setLastSelectionXOffset(leftSelectionDp)
        // With no enclosing scroll view only the offset flow updates, and the previous edges are
        // not stored.
        val scrollView = scrollView ?: return

        val scale = resources.displayMetrics.density
        val startAbs = startSelectionYDp * scale
        val endAbs = endSelectionYDp * scale

        val visibleHeight = scrollView.height
        // The visible band in the editor's own coordinates, found by taking the editor's top off
        // the scroll position.
        val visibleTop = scrollView.scrollY - top
        val visibleBottom = visibleTop + visibleHeight

        var distanceY = 0f

        // Scroll only for the selection edge that moved out of the visible area
        if (rawText != selectedText) {
            // The first matching case wins, checking a moved start edge above the band before a
            // moved end edge below it. Example: density 2, visibleTop 0, height 800 and a changed
            // end of 450 dp give endAbs 900 and distanceY 100.
            distanceY = when {
                lastStartSelectionY != startAbs && startAbs - visibleTop < 0 -> startAbs - visibleTop
                lastEndSelectionY != endAbs && endAbs - visibleBottom > 0 -> endAbs - visibleBottom
                lastStartSelectionY != startAbs && startAbs - visibleBottom > 0 -> startAbs - visibleBottom
                lastEndSelectionY != endAbs && endAbs - visibleTop < 0 -> endAbs - visibleTop
                else -> 0f
            }
        }

        if (distanceY.roundToInt() != 0) {
            // A downward scroll whose end edge lies within one font size of the editor's bottom
            // also schedules a scroll to the end 250 ms later.
            if (distanceY.roundToInt() > 0 && endAbs > this.height - editorFontSizePx) {
                scheduleDelayedAction(250) { scrollToCaretOffset(scrollView) }
            }
            scrollView.scrollBy(0, distanceY.roundToInt())
        }
        lastStartSelectionY = startAbs
        lastEndSelectionY = endAbs
    }

    /**
     * Inside a NestedScrollView the editor does not report itself as a scroll container.
     */
    override fun isScrollContainer(): Boolean = scrollView == null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollView = findNestedScrollView(parent)?.apply {
            contentView.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        contentView.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Kept in screen coordinates for adjustScrollForKeyboard.
        if (event?.action == MotionEvent.ACTION_UP) lastTouchY = event.rawY
        return super.onTouchEvent(event)
    }

    override fun setEditorFontSize(px: Int) {
        editorFontSizePx = (px * resources.displayMetrics.density)
        super.setEditorFontSize(px)
    }

    override fun onCheckIsTextEditor() = true

    private var textChangeListener: OnTextChangeListener? = null
    private var imeBackPressedListener: (() -> Boolean)? = null

    override fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        // Kept so that insertMention can report its edit to the same listener.
        textChangeListener = listener
        super.setOnTextChangeListener(listener)
    }

    /** Back while the keyboard is up goes to the listener first, which says whether it took it. */
    fun setOnImeBackPressedListener(listener: () -> Boolean) {
        imeBackPressedListener = listener
    }

    /**
     * Only the release of the back key consults the listener; a press, any other key or a false
     * result falls through to the superclass.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && imeBackPressedListener?.invoke() == true ||
            super.onKeyPreIme(keyCode, event)

    /**
     * Puts a picked person's handle in place of the '@' word being typed at the end of the body,
     * and reports the new body as a typed change does.
     */
    fun insertMention(handle: String) {
        val encodedHandle = TextUtils.htmlEncode(handle)
        // Example: "<p>hi @jo</p>" with handle "ann" matches a space as group 1 and "</p>" as
        // group 2, giving "<p>hi @ann&nbsp;</p>". With no match the html stays as it is, but the
        // listener is still called.
        html = MENTION_AT_END.replace(html.orEmpty()) { "${it.groupValues[1]}@$encodedHandle&nbsp;${it.groupValues[2]}" }
        textChangeListener?.onTextChange(html)
    }
}

/**
 * Group 1 is what precedes the '@': the start, whitespace, &nbsp; or a tag's '>'. The word after
 * '@' excludes whitespace, angle brackets, '@' and '&', and group 2 keeps any tags that run on to
 * the end.
 */
private val MENTION_AT_END = Regex("(^|\\s|&nbsp;|>)@[^\\s<>@&]*((?:<[^>]*>)*)$")
