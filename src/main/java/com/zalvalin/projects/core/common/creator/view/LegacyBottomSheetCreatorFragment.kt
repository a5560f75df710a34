/*
 * Hosts a creator screen in a bottom sheet built by BottomSheetDelegate: the subclass content
 * layout goes into the content container and, unless the sheet is fullscreen, a details layout
 * goes under a scroll view. onCreateView builds the delegate and the views, then onViewCreated
 * adds a layout listener that resets the peek height and a scroll listener that shows or hides the
 * details toggle. onDestroyView removes both listeners and any pending collapse check, and drops
 * the delegate. showResult either expands the sheet and scrolls to the details, or collapses it
 * and polls until the collapse settles; updateResult hands the result to the host activity and
 * hides the sheet.
 */
package com.zalvalin.projects.core.common.creator.view

import app.concurrent.MainHandler
import app.property.ObservableDelegates
import app.property.ResettableProperty

import res.ColorAttrRes
import res.IdRes
import res.Layouts

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.ViewTreeObserver.OnScrollChangedListener

import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler
import com.zalvalin.projects.core.compose.ReplyCallback
import com.zalvalin.projects.core.compose.ResultView
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate

abstract class LegacyBottomSheetCreatorFragment<PresenterType : ReplyCallback, ResultType : ResultKey> : CreatorFragment<PresenterType>(), ResultView<ResultType> {

    companion object {
        /**
         * Delay in milliseconds between collapse checks, so the state is polled every 250 ms.
         */
        private const val collapseCheckDelay = 250L
    }

    protected open val layoutResId: Int = IdRes.creatorSheet
    private var contentContainer: ViewGroup? = null

    private var globalLayoutListener: OnGlobalLayoutListener? = null
    private var detailsContainer: ViewGroup? = null
    private var scrollView: NestedScrollView? = null
    private var scrollChangedListener: OnScrollChangedListener? = null

    private val handler = MainHandler()
    /**
     * One Runnable instance, so that removeCallbacks cancels exactly the pending check.
     */
    private val collapseCheckRunnable = Runnable { runCollapseCheck() }
    /**
     * Scratch rectangle shared by both visibility checks; each call overwrites it, so it holds no
     * state between calls.
     */
    private val hitRect = Rect()
    /**
     * The holder lets onDestroyView drop the delegate, and lets the layout listener test
     * hasValue() before it reads sheetDelegate.
     */
    private val sheetDelegateHolder: ResettableProperty<Any, BottomSheetDelegate> = ObservableDelegates.create()
    private var sheetDelegate: BottomSheetDelegate by sheetDelegateHolder

    protected abstract val collapsedHeight: Int

    protected abstract val contentLayoutId: Int

    protected open val detailsLayoutId: Int
        get() = Layouts.emptyDetails

    /**
     * Fullscreen sheets have no details section.
     */
    protected open val isFullscreen: Boolean
        get() = false

    protected open fun onBehaviorCreated(behavior: BottomSheetBehavior<*>) {}

    /**
     * Refreshes the toggle visibility on each sheet state change and always returns false to the
     * delegate.
     */
    protected fun handleSheetStateChange(state: Int): Boolean {
        updateSheetVisibility()
        return false
    }

    override fun showResult() {
        when {
            // Expands when the details fit within the bottom bar height or are scrolled out of
            // sight; otherwise collapses.
            shouldShowSheetContent() -> expandSheet()
            else -> collapseAndScheduleCheck()
        }
    }

    protected fun expandSheet() {
        sheetDelegate.setState(BottomSheetBehavior.STATE_EXPANDED)
        // scrollView is set only for non-fullscreen sheets, so fullscreen sheets expand without
        // scrolling.
        if (scrollView != null && shouldShowSheetContent()) scrollToDetails()
    }

    /**
     * requireNotNull throws IllegalArgumentException before onCreateView or after onDestroyView.
     */
    protected fun getContentContainer(): View = requireNotNull(this.contentContainer)

    protected fun findSheetView(): View? = this.view?.findViewById<View>(IdRes.detailsToggle)

    /**
     * Peek height is the smaller of the full height and the collapsed part plus buttons, e.g.
     * measured 1200, offset 40, collapsed bottom 500, buttons 120 gives min(1200, 660) = 660.
     */
    protected fun computeSheetHeight(fullContent: View, collapsedContent: View, buttons: View, offset: Int): Int {
        return minOf(fullContent.measuredHeight, offset + collapsedContent.bottom + buttons.height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(collapseCheckRunnable)
        clearGlobalLayoutListener()
        clearScrollListener()
        contentContainer = null
        // After reset, a layout callback that is still queued sees hasValue() false and does
        // nothing.
        sheetDelegateHolder.reset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sheet holds the creator layout; the bottom bar gets the shadow and the empty screen
        // the empty details.
        sheetDelegate = BottomSheetDelegate(
            viewLifecycle = viewLifecycleOwner.lifecycle,
            contentLayout = layoutResId,
            bottomBarLayout = Layouts.sheetShadow,
            emptyScreenLayout = Layouts.emptyDetails,
            headerLayout = IdRes.sheetHeader,
            isFullScreen = isFullscreen,
            onSheetDismissed = { finishActivity() },
            onConfigureSheetBehavior = ::applyBehavior,
            onStateChange = ::onSheetStateChanged,
        )
        // Only the delegate's own views use this inflater, themed by getSheetStyle; the details
        // and content layouts use the plain inflater.
        val sheetInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, getSheetStyle()))
        val rootView = sheetDelegate.createView(sheetInflater, container, savedInstanceState)
            .also { contentContainer = it.findViewById(IdRes.contentContainer) }

        // The root must be a ViewGroup, otherwise the cast throws ClassCastException.
        setContentDelegate(ParentViewEnabler(rootView as ViewGroup))

        // Only non-fullscreen sheets get the scroll view and details container; in fullscreen any
        // details layout other than the empty default fails with IllegalStateException.
        if (!isFullscreen) {
            scrollView = rootView.findViewById(IdRes.scrollView)
            detailsContainer = rootView.findViewById(IdRes.detailsContainer)
            inflater.inflate(detailsLayoutId, detailsContainer, true)
        } else if (detailsLayoutId != Layouts.emptyDetails) {
            error("Custom details layout can't be added to the fullscreen bottom sheet")
        }
        inflater.inflate(contentLayoutId, contentContainer, true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners rely on views found in onCreateView, so they are added only after the
        // view exists.
        observeSheetLayout()
        setupScrollListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The toggle exists only if the layout has a view with the detailsToggle id; clicking it
        // sends the reply through the presenter.
        this.findSheetView()?.let {
            updateSheetVisibility()
            it.setOnClickListener(::onSheetClicked)
        }
    }

    override fun updateResult(resultCode: Int, result: ResultType?) {
        // A null result still yields an empty Intent, so the activity always gets data with the
        // result code.
        val data = Intent().also { intent -> result?.toIntent(intent) }
        hostActivity.setResult(resultCode, data)
        dismiss()
    }

    override fun dismiss() {
        sheetDelegate.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun applyBehavior(sheetDelegate: BottomSheetBehavior<*>) {
        onBehaviorCreated(sheetDelegate)
    }

    private fun onSheetStateChanged(state: Int): Boolean = handleSheetStateChange(state)

    private fun onSheetClicked(v: View) {
        presenter.onReplySent()
    }

    private fun shouldShowSheetContent(): Boolean {
        return isDetailsFittingSheet() || isDetailsVisibleInScroll().not()
    }

    private fun isDetailsFittingSheet(): Boolean {
        // Without a details container the details count as fitting, so the sheet content is shown.
        val detailsContainer = detailsContainer ?: return true
        detailsContainer.getGlobalVisibleRect(hitRect)
        // E.g. details visible 80 px high against a 120 px bottom bar count as fitting.
        return hitRect.height() <= sheetDelegate.getBottomBarContainer().height
    }

    private fun isDetailsVisibleInScroll(): Boolean {
        // A missing scroll view or details container counts as not visible, which makes
        // shouldShowSheetContent true.
        val scrollView = scrollView ?: return false
        val detailsContainer = detailsContainer ?: return false
        scrollView.getHitRect(hitRect)
        // getLocalVisibleRect overwrites hitRect and returns true if any part of the details is
        // visible.
        return detailsContainer.getLocalVisibleRect(hitRect)
    }

    private fun getSheetStyle(): Int = when {
        isFullscreen -> Layouts.fullscreenBottomSheet
        else -> Layouts.bottomSheet
    }

    private fun observeSheetLayout() {
        // Fullscreen sheets have no details, so their peek height is never recomputed here.
        if (isFullscreen) return

        val shadowView = sheetDelegate.getBottomSheetView()
        val contentContainer = getContentContainer()
        val buttonsView = sheetDelegate.getBottomBarContainer()

        setGlobalLayoutListener {
            // Skips callbacks that arrive after the delegate has been reset.
            if (!sheetDelegateHolder.hasValue()) return@setGlobalLayoutListener

            val delegate = sheetDelegate
            delegate.setPeekHeight(
                computeSheetHeight(shadowView, contentContainer, buttonsView, delegate.getContentHeightDifference()),
            )
            updateSheetVisibility()
        }
    }

    private fun updateSheetVisibility() {
        findSheetView()?.let { sheet ->
            val shouldHideSheet = !shouldShowSheetContent()
            // The toggle is GONE when the sheet content should not be shown, and VISIBLE
            // otherwise.
            sheet.visibility = if (shouldHideSheet) View.GONE else View.VISIBLE
        }
    }

    private fun setupScrollListener() {
        // With no toggle view there is nothing to refresh, so no scroll listener is added.
        findSheetView() ?: return
        setScrollListener { refreshSheetVisibility() }
    }

    private fun refreshSheetVisibility() {
        updateSheetVisibility()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun scrollToDetails() {
        val scrollView = scrollView ?: return
        val detailsContainer = detailsContainer ?: return
        // Scrolls so the details sit the offset below the top, e.g. details y 900 and offset 48
        // scroll to 852.
        scrollView.smoothScrollTo(0, (detailsContainer.y - getCollapsedOffset()).toInt())
    }

    private fun getCollapsedOffset(): Int = resources.getDimensionPixelSize(ColorAttrRes.detailsScrollOffset)

    private fun collapseAndScheduleCheck() {
        sheetDelegate.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Removing before posting keeps at most one collapse check pending.
        handler.removeCallbacks(collapseCheckRunnable)
        handler.postDelayed(collapseCheckRunnable, collapseCheckDelay)
    }

    private fun runCollapseCheck() {
        rescheduleCollapseCheck()
    }

    // Keeps checking until the sheet has settled in the collapsed state.
    private fun rescheduleCollapseCheck() {
        // Re-posts itself every 250 ms while the sheet is not collapsed, and stops once it is.
        val currentState = sheetDelegate.state
        val isCollapsed = currentState == BottomSheetBehavior.STATE_COLLAPSED
        if (!isCollapsed) handler.postDelayed(collapseCheckRunnable, collapseCheckDelay)
    }

    private fun setGlobalLayoutListener(listener: OnGlobalLayoutListener) {
        // Replacing any earlier listener keeps at most one layout listener registered.
        clearGlobalLayoutListener()
        globalLayoutListener = listener
        addGlobalLayoutListener(listener)
    }

    private fun clearGlobalLayoutListener() {
        globalLayoutListener?.let {
            removeGlobalLayoutListener(it)
            globalLayoutListener = null
        }
    }

    private fun setScrollListener(listener: OnScrollChangedListener) {
        clearScrollListener()
        scrollChangedListener = listener
        addScrollListener(listener)
    }

    private fun clearScrollListener() {
        scrollChangedListener?.let {
            removeScrollListener(it)
            scrollChangedListener = null
        }
    }

    private fun addGlobalLayoutListener(listener: OnGlobalLayoutListener) {
        getContentContainer().viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun addScrollListener(listener: OnScrollChangedListener) {
        // Does nothing when scrollView is null, as it is for fullscreen sheets.
        scrollView?.apply { viewTreeObserver?.addOnScrollChangedListener(listener) }
    }

    private fun removeGlobalLayoutListener(listener: OnGlobalLayoutListener) {
        getContentContainer().viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    private fun removeScrollListener(listener: OnScrollChangedListener) {
        scrollView?.apply { viewTreeObserver?.removeOnScrollChangedListener(listener) }
    }
}
