/*
 * A banner inflated from a layout resource that adjusts the top padding of an anchored
 * RecyclerView to match its own visibility. Clicks on the banner body and the clear button call
 * the lambdas supplied for them. setVisibility shows or hides the banner, sets the list's top
 * padding to a dimension or to zero, and scrolls the list to its first item. setAnchoredView must
 * run before that, because anchoredView is lateinit.
 */
package com.zalvalin.projects.core.common.view.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.setVisibleState

import com.zalvalin.projects.core.R

class ProjectsBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val banner: ConstraintLayout
    private val title: TextView
    private val clearButton: ImageButton
    /**
     * The dimension is read on first use, which is the first setVisibility call.
     */
    private val topPadding by lazy { resources.getDimensionPixelSize(R.dimen.projects_banner_top_padding) }

    /**
     * Calling setVisibility before setAnchoredView throws UninitializedPropertyAccessException.
     */
    private lateinit var anchoredView: RecyclerView

    /**
     * The child views can only be found after inflate has added them to this FrameLayout.
     */
    init {
        inflate(context, R.layout.view_projects_banner, this)
        banner = findViewById(R.id.banner)
        title = findViewById(R.id.title)
        clearButton = findViewById(R.id.clear_button)
    }

    fun setOnBodyClickListener(listener: () -> Unit) {
        banner.setOnClickListener(BodyClickListener(listener))
    }

    fun setOnClearButtonClickListener(listener: () -> Unit) {
        clearButton.setOnClickListener(ClearClickListener(listener))
    }

    fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    /**
     * This overloads View.setVisibility(Int) rather than replacing it, and the Int version skips
     * the padding change. Passing true sets the top padding to topPadding and false sets it to 0;
     * the list scrolls to position 0 either way.
     */
    fun setVisibility(visible: Boolean) {
        setVisibleState(visible)
        setAnchoredViewPaddingForBannerVisibility(visible)
    }

    fun setAnchoredView(view: RecyclerView) {
        anchoredView = view
    }

    private fun setAnchoredViewTopPadding(top: Int) {
        // Only the top changes; left, right and bottom padding are kept.
        anchoredView.run { setPadding(paddingLeft, top, paddingRight, paddingBottom) }
    }

    private fun setAnchoredViewPaddingForBannerVisibility(visible: Boolean) {
        setAnchoredViewTopPadding(visible.paddingForVisibility)
        scrollAnchoredToTop()
    }

    private fun scrollAnchoredToTop() {
        anchoredView.scrollToPosition(0)
    }

    private val Boolean.paddingForVisibility: Int
        get() = if (this) topPadding else 0

    private class BodyClickListener(private val listener: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.invoke()
        }
    }

    private class ClearClickListener(private val listener: () -> Unit) : View.OnClickListener {

        override fun onClick(v: View?) {
            listener.invoke()
        }
    }
}
