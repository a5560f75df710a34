/*
 * Shows text that can be collapsed and expanded. The text watcher re-applies link spans on every
 * change and posts a call to the presenter, which then drives the view through expand, collapse
 * and refresh. The toggle button, and the text itself while collapsed, ask the presenter for the
 * current CollapseState and forward the click to the matching presenter callback. reset removes
 * the watcher and any pending posted call, and runs on detach.
 */
package com.zalvalin.projects.core.common.view.android.expandabletext

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.util.TextChangeListener
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.binding.ViewExpandableTextViewBinding
import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter
import com.zalvalin.projects.core.callback.state.CollapseState
import com.zalvalin.projects.core.util.configureLinks
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder

/**
 * A view which shows text that can be collapsed to a limited number of lines and expanded
 * to show it in full. When expanded, the text is selectable and its links can be clicked on.
 */
class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ExpandableTextLayout {

    /**
     * Inflates with attachToParent true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding = ViewExpandableTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both helpers read textView and presenter only when they run, so they can be built before
     * those properties are assigned.
     */
    private val textWatcher: TextWatcher = getTextWatcher()
    private val textChangeRunnable = getTextChangeRunnable()

    val textView: TextView = binding.text

    /**
     * Must follow the textView declaration, since property initializers and init blocks run in
     * source order.
     */
    init {
        textView.addTextChangedListener(textWatcher)
        binding.switchCollapseStateButton.setOnClickListener {
            toggleCollapseState()
        }
    }

    /**
     * Reading this lateinit before it is assigned throws, so set it before the first text change
     * or click reaches the view.
     */
    lateinit var presenter: ExpandableTextPresenter

    override fun expand() {
        val textView = textView
        setVisibleState(binding.switchCollapseStateButton, true)
        binding.switchCollapseStateButton.text = textView.resources.getString(R.string.core_text_action_bar_collapse)
        showExpanded(textView)
    }

    override fun collapse() {
        val textView = textView
        setVisibleState(binding.switchCollapseStateButton, true)
        binding.switchCollapseStateButton.text = textView.resources.getString(R.string.core_text_action_bar_expand)
        showCollapsed(textView)
    }

    override fun reset() {
        // Also cancels every still-queued textChangeRunnable, so no presenter call arrives after
        // detach.
        textView.removeTextChangedListener(textWatcher)
        removeCallbacks(textChangeRunnable)
    }

    override fun refresh() {
        val textView = textView
        // Unlike expand, which keeps the button labelled for collapsing, refresh shows the full
        // text with no toggle button.
        setVisibleState(binding.switchCollapseStateButton, false)
        showExpanded(textView)
    }

    override fun getLineCount(): Int = textView.lineCount

    /**
     * Restores the watcher that reset() dropped when the view left the window; removed first
     * so it is never added twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textView.removeTextChangedListener(textWatcher)
        textView.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    /**
     * Shows the message in the expanded state.
     */
    private fun showExpanded(textView: TextView) {
        // Creates the transition once, on first use, so this layout animates the change between
        // states.
        ensureLayoutTransition()
        textView.setTextIsSelectable(true)
        textView.movementMethod = ClickableSpanFinder
        // MAX_VALUE lifts the line limit that showCollapsed takes from presenter.maxLines.
        textView.maxLines = Integer.MAX_VALUE
        // Clearing the listener stops taps on the expanded, selectable text from toggling the
        // state.
        textView.setOnClickListener(null)
    }

    private fun showCollapsed(textView: TextView) {
        ensureLayoutTransition()
        textView.setTextIsSelectable(false)
        textView.maxLines = presenter.maxLines
        // While collapsed, a tap anywhere on the text toggles the state, just as the button does.
        textView.setOnClickListener {
            toggleCollapseState()
        }
    }

    private fun ensureLayoutTransition() {
        if (layoutTransition == null) {
            layoutTransition = LayoutTransition()
        }
    }

    private fun toggleCollapseState() {
        // The view keeps no state of its own. It asks the presenter, then calls onRefresh when
        // collapsed and onCollapseClicked when expanded.
        when (presenter.onResolveCollapseState()) {
            CollapseState.COLLAPSED -> {
                presenter.onRefresh()
            }

            CollapseState.EXPANDED -> {
                presenter.onCollapseClicked()
            }

            CollapseState.NO_COLLAPSE -> {
                // Do nothing
            }
        }
    }

    private fun getTextChangeRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                presenter.onExpandClicked()
            }
        }
    }

    private fun getTextWatcher(): TextChangeListener {
        return object : TextChangeListener() {
            override fun afterTextChanged(editable: Editable?) {
                textView.run {
                    updateTextSafely(this)
                    // Posting defers the presenter call to a later pass of the message queue,
                    // after this callback and the link setup have returned.
                    post(textChangeRunnable)
                }
            }

            private fun updateTextSafely(view: TextView) {
                // The listener is detached while the links are configured, since this
                // changes the text again and would cause recursive updates.
                view.removeTextChangedListener(textWatcher)
                view.configureLinks()
                view.addTextChangedListener(textWatcher)
            }
        }
    }
}
