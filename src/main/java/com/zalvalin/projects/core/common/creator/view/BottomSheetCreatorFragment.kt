/*
 * Shows an item-creation screen inside a bottom sheet built by BottomSheetDelegate. It inflates
 * the subclass's content layout and, unless fullscreen, a details layout into a collapsed
 * container inside a nested scroll view. Once the view exists, a global-layout listener sets the
 * sheet's peek height and a scroll listener shows or hides the action buttons, both depending on
 * whether the collapsed container fits or has scrolled out of sight. showResult either expands and
 * scrolls to that container or collapses the sheet and polls until it is collapsed; onDestroyView
 * removes the listeners, the pending poll and the delegate.
 */
package com.zalvalin.projects.core.common.creator.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.core.widget.NestedScrollView
import app.concurrent.MainHandler
import app.property.ResettableProperty
import app.property.ObservableDelegates
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler
import com.zalvalin.projects.core.compose.ReplyCallback
import com.zalvalin.projects.core.compose.ResultView
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.util.getDimenPxFromAttr
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate

/**
 * Base class for a fragment that shows item creation UI on the bottom sheet.
 * Handles additional logic for showing and hiding the collapsed part calculating the state and correct sheet size.
 */
abstract class BottomSheetCreatorFragment<PresenterType : ReplyCallback, ResultType : ResultKey> : CreatorFragment<PresenterType>(), ResultView<ResultType> {
    /**
     * Kept so the exact listener instance can be removed again; only setScrollListener and
     * clearScrollListener change it.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Same pattern as scrollListener, for the layout listener registered on the content view's
     * tree observer.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val style: Int = R.id.BottomSheetStyle

    private val handler = MainHandler()
    /**
     * Posted by collapseSheetDelayed and reposted by checkSheetState while the sheet is not yet
     * collapsed; onDestroyView removes it so no check runs after the view is gone.
     */
    private val stateCheckTask = object : Runnable {
        override fun run() {
            checkSheetState()
        }
    }

    override fun getContainerId(): Int = style

    private var contentContainer: ViewGroup? = null

    /**
     * The container the content layout is inflated into.
     */
    protected val contentView: View get() = requireNotNull(contentContainer)

    /**
     * Both stay null in fullscreen mode, because onCreateView only looks them up for the
     * non-fullscreen sheet; the checks below then fall back to their defaults.
     */
    private var scrollView: NestedScrollView? = null
    private var collapsedContainer: ViewGroup? = null

    private val visibleRect = Rect()
    /**
     * Resettable so onDestroyView can drop the delegate together with the view; the layout
     * listener checks hasValue before using it.
     */
    private val sheetDelegateHolder: ResettableProperty<Any, BottomSheetDelegate> = ObservableDelegates.create()
    private var sheetDelegate: BottomSheetDelegate by sheetDelegateHolder

    /**
     * getLocalVisibleRect overwrites the hit rect written just before it, so the result is whether
     * any part of collapsedContainer is visible on screen; false when either view is missing.
     */
    private val isScrollViewVisible: Boolean
        get() {
            val scrollView = scrollView ?: return false
            val container = collapsedContainer ?: return false
            scrollView.getHitRect(visibleRect)
            return container.getLocalVisibleRect(visibleRect)
        }

    /**
     * Compares the on-screen visible height of collapsedContainer with the bottom bar's height;
     * with no collapsed container (fullscreen) it counts as fitting.
     */
    private val isContentFitting: Boolean
        get() = collapsedContainer?.run {
            getGlobalVisibleRect(visibleRect)
            val sheetHeight = visibleRect.height()

            sheetHeight <= sheetDelegate.getBottomBarContainer().height
        }
            ?: true

    /**
     * For example, a collapsed container showing 300 px above a 120 px bottom bar does not fit, so
     * the result is true only if the container has scrolled fully out of view.
     */
    private val shouldShowCollapsedContent: Boolean
        get() = isContentFitting || !isScrollViewVisible

    private val sheetStyle: Int
        get() = if (isFullscreen) R.layout.ui_component_bottom_sheet_style_expanded else R.layout.ui_component_bottom_sheet_style

    /**
     * Read from the theme on each access; it keeps that many pixels visible above the collapsed
     * container when scrolling to it.
     */
    private val collapsedOffset: Int
        get() = provider.theme.getDimenPxFromAttr(R.attr.collapsedScrollOffset)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before createView and before anything reads sheetDelegate; the last two
        // lambdas route behavior attachment and state changes to the overridable hooks below.
        sheetDelegate = BottomSheetDelegate(
            viewLifecycleOwner.lifecycle,
            sheetStyle,
            collapsedHeight,
            R.layout.bottombar_edit,
            0,
            R.id.ret,
            isFullscreen,
            { requireActivity().finish() },
            { behavior -> onBehaviorAttached(behavior) },
            { state -> handleStateChange(state) },
        )

        val sheet = sheetDelegate
            .createView(inflater, container, savedInstanceState)
        // Looked up before the content layout is inflated into it at the end of this method;
        // contentView requires it to be non-null.
        contentContainer = sheet.findViewById(R.id.sheet_content_container)

        val delegate = ParentViewEnabler(sheet as ViewGroup)
        setContentDelegate(delegate)

        // Only the non-fullscreen sheet has the scroll view and collapsed container, so the
        // details layout can only be placed there.
        if (!isFullscreen) {
            scrollView = sheet.findViewById(R.id.nestedScrollView)
            collapsedContainer = sheet.findViewById(R.id.collapsedContainer)
            inflater.inflate(detailsLayoutId, collapsedContainer, true)
        } else {
            // Fullscreen mode accepts only the default details layout; overriding detailsLayoutId
            // together with isFullscreen throws IllegalStateException here.
            check(detailsLayoutId == R.layout.tw_item_view_header)
            { "Custom details layout can't be added to the fullscreen bottom sheet" }
        }

        inflater.inflate(contentLayoutId, contentContainer, true)

        return sheet
    }

    @get:LayoutRes
    protected abstract val contentLayoutId: Int

    @get:Px
    protected abstract val collapsedHeight: Int

    @get:LayoutRes
    protected open val detailsLayoutId: Int
        get() = R.layout.tw_item_view_header

    protected open val isFullscreen: Boolean
        get() = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before contentContainer is cleared, because removing the layout listener goes
        // through contentView, which would fail once the container is null.
        handler.removeCallbacks(stateCheckTask)
        clearGlobalLayoutListener()
        clearScrollListener()
        contentContainer = null
        sheetDelegateHolder.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners need the views found in onCreateView, so they are registered only once
        // the view exists.
        setupLayoutListener()
        setupScrollListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when the layout contains actionButtons; their visibility is set once here and
        // then kept current by the listeners and state changes.
        actionButtons?.let { actionButton ->
            updateButtonVisibility()
            actionButton.setOnClickListener {
                presenter.onReplySent()
            }
        }
    }


    /**
     * Makes sure that the collapsed content visibility is calculated and the sheet has the right size.
     */
    private fun setupLayoutListener() {
        // A fullscreen sheet has no collapsed content to measure, so its peek height is left to
        // the delegate.
        if (isFullscreen) return

        // These views are captured once and reused on every layout pass of this view instance.
        val sheetView = sheetDelegate.getBottomSheetView()
        val fullContentView = contentView
        val bottomBar = sheetDelegate.getBottomBarContainer()

        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Skipped once the sheet delegate has been reset in onDestroyView
                if (sheetDelegateHolder.hasValue()) {
                    // With the arguments passed here it is min(sheet measured height, content
                    // bottom + height difference + bottom bar height); e.g. min(1200, 600 + 40 +
                    // 120) = 760.
                    val maxHeight =
                        calculateSheetHeight(
                            sheetView,
                            fullContentView,
                            bottomBar,
                            sheetDelegate.getContentHeightDifference()
                        )
                    sheetDelegate.setPeekHeight(maxHeight)
                    updateButtonVisibility()
                }
            }
        }

        setGlobalLayoutListener(layoutListener)
    }


    /**
     * Makes sure that the right edit buttons are shown based on the scroll position.
     */
    private fun setupScrollListener() {
        // Without action buttons there is nothing for scrolling to toggle, so no scroll listener
        // is registered.
        if (actionButtons != null) {
            val listener = object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    updateButtonVisibility()
                }
            }

            setScrollListener(listener)
        }
    }

    private fun updateButtonVisibility() {
        actionButtons?.run {
            // GONE rather than INVISIBLE, so hidden buttons also give up their layout space.
            visibility = if (shouldShowCollapsedContent) View.VISIBLE else View.GONE
        }
    }

    /**
     * Expands the sheet when the collapsed content should be shown, otherwise collapses it.
     */
    override fun showResult() {
        if (shouldShowCollapsedContent) {
            expandSheet()
        } else {
            collapseSheetDelayed()
        }
    }

    override fun updateResult(resultCode: Int, result: ResultType?) {
        val intent = Intent()
        // A null result leaves the intent empty, so the host activity still receives resultCode
        // with an empty intent.
        result?.toIntent(intent)
        hostActivity.setResult(resultCode, intent)
        dismiss()
    }

    protected val actionButtons: View?
        get() = view?.findViewById<View>(R.id.actionButtons)

    override fun dismiss() {
        // Hiding goes through the sheet behavior instead of removing the fragment directly.
        sheetDelegate.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    protected open fun onBehaviorAttached(behavior: BottomSheetBehavior<*>) {
        // no-op
    }

    protected fun handleStateChange(state: Int): Boolean {
        updateButtonVisibility()
        // Always returns false; each state change only re-evaluates the action button visibility.
        return false
    }

    protected fun expandSheet() {
        sheetDelegate.setState(BottomSheetBehavior.STATE_EXPANDED)
        // The scroll view is null in fullscreen mode, so only the non-fullscreen sheet scrolls to
        // the collapsed container.
        if (scrollView != null && shouldShowCollapsedContent) {
            scrollToCollapsedPosition()
        }
    }

    private fun collapseSheetDelayed() {
        sheetDelegate.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Removing first keeps at most one check queued when collapse is requested repeatedly.
        handler.removeCallbacks(stateCheckTask)
        handler.postDelayed(stateCheckTask, 250)
    }

    private fun checkSheetState() {
        // Keeps rechecking every 250 ms while the state is anything other than collapsed; the
        // chain ends once the collapsed state is seen or onDestroyView removes the task.
        val shouldDismiss = sheetDelegate.state != BottomSheetBehavior.STATE_COLLAPSED
        if (shouldDismiss) {
            handler.postDelayed(stateCheckTask, 250)
        }
    }

    private fun scrollToCollapsedPosition() {
        val scrollView = scrollView ?: return
        val container = collapsedContainer ?: return
        // The container's y (relative to its parent) minus the offset, truncated; e.g. y = 480.7
        // and offset 32 scroll to 448.
        val floatGoTo = container.y - collapsedOffset
        val goTo = floatGoTo.toInt()
        scrollView.smoothScrollTo(0, goTo)
    }

    /**
     * Caps the peek height at the full measured height, so the sheet never peeks higher than its
     * content.
     */
    protected fun calculateSheetHeight(fullContent: View, collapsedContent: View, buttons: View, contentAndSheetHeightDifference: Int) =
        minOf(fullContent.measuredHeight, collapsedContent.bottom + contentAndSheetHeightDifference + buttons.height)

    private fun setGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // Clearing first keeps at most one layout listener registered even if setup runs again.
        clearGlobalLayoutListener()
        globalLayoutListener = listener
        addGlobalLayoutListener(listener)
    }

    private fun setScrollListener(listener: ViewTreeObserver.OnScrollChangedListener) {
        clearScrollListener()
        scrollListener = listener
        addScrollListener(listener)
    }

    private fun clearGlobalLayoutListener() {
        globalLayoutListener?.let {
            removeGlobalLayoutListener(it)
            globalLayoutListener = null
        }
    }

    private fun clearScrollListener() {
        scrollListener?.let {
            removeScrollListener(it)
            scrollListener = null
        }
    }

    private fun addGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // Registered on the content view's observer, so it fires on every layout pass of that tree
        // until removed.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun addScrollListener(listener: ViewTreeObserver.OnScrollChangedListener) {
        // In fullscreen mode scrollView is null and nothing is registered; removal behaves the
        // same way.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(listener)
    }

    private fun removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    private fun removeScrollListener(listener: ViewTreeObserver.OnScrollChangedListener) {
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(listener)
    }
}
