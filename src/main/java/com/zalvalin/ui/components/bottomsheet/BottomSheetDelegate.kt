package com.zalvalin.ui.components.bottomsheet

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.R
import app.ui.util.isTablet
import app.ui.util.topInWindow
import app.ui.util.visible
import app.ui.util.setHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

/**
 * Manages a bottom sheet display that consists of a header, main content, and a bottom bar. These are 3 separate
 * parts, which each can be decorated individually.
 *
 * Properties:
 * - [contentLayout] Layout resource to be inflated into main content area.
 * - [bottomBarLayout] Layout resource to be inflated into bottom bar area.
 * - [emptyScreenLayout] Separate layout resource to be inflated into Empty screen container area.
 * - [headerLayout] Layout resource to be inflated into header area.
 * - [bottomBarPinViewId] View ID that is used for positioning the [bottomBarLayout]. If
 *   not found, the [contentLayout] view will be used.
 * - [onConfigureSheetBehavior] Hook for adjusting [BottomSheetBehavior]'s initial state of the bottom sheet, if needed.
 * - [isHeaderLiftedOnScroll] Allow header to lift (with elevation) when its child view (scrolling child) is scrolled.
 */
class BottomSheetDelegate(
    viewLifecycle: Lifecycle,
    @LayoutRes private val contentLayout: Int,
    @LayoutRes private val bottomBarLayout: Int,
    @LayoutRes private val emptyScreenLayout: Int,
    @LayoutRes private val headerLayout: Int = 0,
    @IdRes private val bottomBarPinViewId: Int = 0,
    private val isFullScreen: Boolean = false,
    private val onSheetDismissed: () -> Unit,
    private val onConfigureSheetBehavior: ((BottomSheetBehavior<*>) -> Unit)? = null,
    private val onStateChange: ((newState: Int) -> Boolean)? = null,
    private val isHeaderLiftedOnScroll: Boolean = false
) : LifecycleObserver {

    private lateinit var bottomSheetView: ViewGroup
    private lateinit var headerContainer: LinearLayout
    private lateinit var contentsContainer: ViewGroup
    private lateinit var rootLayout: View
    private lateinit var bottomBarContainer: ViewGroup
    private lateinit var bottomBarPinView: View
    private lateinit var resources: Resources

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var contentView: View? = null
    private val sheetCallback = SheetCallback()

    /**
     * Registering here runs onResume and reset on the view lifecycle. Both read lateinit fields,
     * so createView must run before ON_RESUME or they throw UninitializedPropertyAccessException.
     */
    init {
        viewLifecycle.addObserver(this)
    }

    private fun onDismissRequested() {
        if (bottomSheetBehavior.isHideable)
            hide()
    }

    private fun bindViews(view: View) {
        view.findViewById<View>(R.id.close).setOnClickListener {
            onDismissRequested()
        }

        // Posted so it runs after layout. Before the first layout pass the bar's height is still
        // zero.
        bottomBarContainer.post {
            updatePinnedViewMargin()
        }

        configureBehavior()
        applyFullScreenSizing()
    }

    /**
     * Adds the bar's height to the content view's bottom margin, so the content can end above the
     * bar. Margin 8 with bar 56 gives 64. Each call adds again, so it runs once per createView.
     * The content's parent must give LinearLayout.LayoutParams, or the cast throws.
     */
    private fun updatePinnedViewMargin() {
        val bar = bottomBarContainer
        val pinView = contentView ?: return
        if (bar.visible) {
            with(pinView.layoutParams as LinearLayout.LayoutParams) {
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin + bar.height)
                pinView.layoutParams = this
            }
        }
    }

    /**
     * fromView throws IllegalArgumentException unless bottom_sheet is a CoordinatorLayout child
     * whose behavior is LiftedChildBottomSheetBehavior. With skipCollapsed, a full-screen sheet
     * leaves expanded straight for hidden.
     */
    private fun configureBehavior() {
        bottomSheetBehavior = LiftedChildBottomSheetBehavior.fromView(bottomSheetView).also {
            if (isFullScreen) {
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            } else
                it.state = BottomSheetBehavior.STATE_COLLAPSED

            it.isHideable = true
            it.addBottomSheetCallback(sheetCallback)
            it.isHeaderLiftedOnScroll = isHeaderLiftedOnScroll
            it.liftTargetId = R.id.header_container
        }

        // Runs last so the hook can override every default set above.
        onConfigureSheetBehavior?.invoke(bottomSheetBehavior)
    }

    private fun applyFullScreenSizing() {
        if (!isFullScreen)
            return

        contentsContainer.setHeight(MATCH_PARENT)
        bottomSheetView.setHeight(MATCH_PARENT)
    }

    fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.bottom_sheet_root, container, false
        )

        resources = view.resources
        rootLayout = view
        bottomSheetView = view.findViewById(R.id.bottom_sheet)
        headerContainer = view.findViewById(R.id.header_container)
        contentsContainer = view.findViewById(R.id.bottom_sheet_contents)
        bottomBarContainer = view.findViewById(R.id.bottom_bar_container)

        // 0 means no header, and the header container stays empty.
        if (headerLayout != 0)
            inflater.inflate(headerLayout, headerContainer, true)

        contentView = inflater.inflate(contentLayout, contentsContainer, true)
        inflater.inflate(bottomBarLayout, bottomBarContainer, true)
        inflater.inflate(emptyScreenLayout, view.findViewById<ViewGroup>(R.id.empty_screen_container), true)
        // Falls back to the content view when no view with bottomBarPinViewId exists under the
        // root.
        bottomBarPinView = view.findViewById<View>(bottomBarPinViewId) ?: contentView!!

        // bindViews reads the fields assigned above, so it must come after them.
        bindViews(view)
        return view
    }

    fun setPeekHeight(value: Int) {
        bottomSheetBehavior.peekHeight = value
    }

    fun setState(value: Int) {
        bottomSheetBehavior.state = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // always expanded on tablets
        if (resources.isTablet)
            setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Unregisters the callback so sheet events stop reaching this delegate once the view is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun reset() {
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback)
    }

    /**
     * Change the bottom sheet's size. By default, it's as small as it can be and only expands if [expand] is passed.
     * Has no effect on full-screen sheets.
     */
    fun setExpandedHeight(expand: Boolean) {
        // Full-screen sheets keep the MATCH_PARENT height set by applyFullScreenSizing.
        if (isFullScreen)
            return

        bottomSheetView.setHeight(if (expand) MATCH_PARENT else WRAP_CONTENT)
    }

    fun getBottomBarContainer(): ViewGroup = bottomBarContainer

    fun getBottomSheetView(): ViewGroup = bottomSheetView

    /**
     * Vertical offset of the contents container from the top of the bottom sheet, in window coordinates.
     */
    fun getContentHeightDifference(): Int {
        // A contents top of 300 and a sheet top of 240 give 60.
        return contentsContainer.topInWindow - bottomSheetView.topInWindow
    }

    /**
     * Read-only. To modify, use [setState].
     */
    val state: Int get() = bottomSheetBehavior.state

    /**
     * isHideable stays true after this call.
     */
    fun hide() {
        // allow hiding even when the sheet isn't hideable:
        bottomSheetBehavior.isHideable = true
        setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Translates the bottom bar so it stays below the pin view while the sheet is being dragged, and reports
     * dismissal once the sheet is hidden.
     */
    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        private val anchorLocation = IntArray(2)
        private val sheetLocation = IntArray(2)

        override fun onSlide(view: View, slideOffset: Float) {
            val bar = bottomBarContainer
            val sheet = rootLayout
            val pinView = bottomBarPinView

            // A positive offset means the sheet is between collapsed and expanded, so the bar
            // stays in place. At zero or below, the sheet is heading to hidden. The bar then moves
            // down just enough that its top never sits above the pin view's top, and it never
            // moves up. With a root at 0 of height 2000 and a bar of 150, the bar's top is 1850. A
            // pin top of 1900 gives a translation of 50.
            if (slideOffset > 0f || slideOffset.isNaN()) {
                bar.translationY = 0f

            } else {
                pinView.getLocationOnScreen(anchorLocation) // anchor view
                sheet.getLocationOnScreen(sheetLocation)
                val overlap = anchorLocation[1] - (sheetLocation[1] + sheet.measuredHeight - bar.measuredHeight)
                bar.translationY = max(0, overlap).toFloat()
            }
        }

        /**
         * Returning here keeps onStateChange from seeing COLLAPSED. The HIDDEN state that follows
         * passes through this method again.
         */
        override fun onStateChanged(view: View, newState: Int) {
            // full-screen sheets skip the collapsed state and get hidden instead:
            if (isFullScreen && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return
            }

            // let the custom logic take over:
            val handled = onStateChange?.invoke(newState) ?: false

            if (!handled && newState == BottomSheetBehavior.STATE_HIDDEN) {
                onSheetDismissed()
            }
        }
    }
}
