package com.zalvalin.projects.core.common.bottomsheet.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import app.property.ObservableDelegates
import app.property.ResettableProperty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import com.zalvalin.projects.core.util.safeDismiss
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate
import content.ContentViewDelegate
import content.LayoutContentDelegate
import helpers.LifecycleHelper
import palette.Palette
import resourceids.DialogResources
import resourceids.Dimens
import resourceids.HelperConfig
import resourceids.SheetResources
import theme.ThemeColorKey
import views.applyInsets

/**
 * Content handling is forwarded to fragmentContentViewDelegate. The sheet delegate only exists
 * from onCreateView until onDestroyView, so it is rebuilt for every new view.
 */
abstract class BaseBottomSheetDialogFragment(
    protected open val fragmentContentViewDelegate: ContentViewDelegate
) : BaseProjectsDialogFragment(), ContentViewDelegate by fragmentContentViewDelegate {
    
    constructor(
        @IdRes contentViewContainerId: Int,
        @LayoutRes contentLayoutRes: Int
    ) : this(
        LayoutContentDelegate(contentViewContainerId, contentLayoutRes)
    )
    
    //region Delegates state
    protected val stateHelper = LifecycleHelper { this as DialogFragment }
    /**
     * Set in onCreateView and reset in onDestroyView. Call expand() and anything else that reads
     * sheetDelegate only while the view exists.
     */
    private val sheetDelegateStore: ResettableProperty<Any, BottomSheetDelegate> = ObservableDelegates.create()
    private var sheetDelegate by sheetDelegateStore
    //endregion
    
    //region Main Lifecycle
    /**
     * Forwards the lifecycle events to the [stateHelper]
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        stateHelper.onActivityCreated()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHelper.onCreate(getHelperState())
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new delegate is created for each view because it is bound to that view's lifecycle.
        // The overridable properties and createSheetConfig() are read at this point, so subclass
        // values must be ready before the view is created. The sheet's bar holds inflateRes and its
        // empty screen the dialog layout; it is inflated in the sheet style and drawn on
        // backgroundRes in the palette's surface colour.
        sheetDelegate = BottomSheetDelegate(
            viewLifecycle = viewLifecycleOwner.lifecycle,
            contentLayout = getContentLayoutRes(),
            bottomBarLayout = inflateRes,
            emptyScreenLayout = getLayoutRes(),
            isFullScreen = isSheetFullHeight,
            onSheetDismissed = { safeDismiss() },
            onConfigureSheetBehavior = ::onConfigureSheetBehavior,
            onStateChange = ::onStateChange
        )
        val sheetInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, SheetResources.sheetStyle))
        val view = sheetDelegate.createView(sheetInflater, container, savedInstanceState)
        sheetDelegate.getBottomSheetView().let { sheet ->
            sheet.setBackgroundResource(backgroundRes)
            ViewCompat.setBackgroundTintList(sheet,
                ColorStateList.valueOf(ContextCompat.getColor(sheet.context, createSheetConfig().surface)))
        }
        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Content is bound and padded before super.onViewCreated and onSheetDelegateReady run, so
        // subclasses receive a populated container.
        bindContent(requireContext(), view, layoutInflater)
        applyContainerPadding(view)
        super.onViewCreated(view, savedInstanceState)
        onSheetDelegateReady(sheetDelegate)
        if (expandOnStart) expand()
        // consumeInsets is false, so the insets still reach other views after the sheet view uses
        // them.
        applyInsets(sheetDelegate.getBottomSheetView(), consumeInsets = false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is reset after super.onDestroyView, and the content is released only after
        // that.
        sheetDelegateStore.reset()
        releaseContent()
    }
    //endregion
    
    /**
     * Called to configure the [BottomSheetBehavior] of the sheet.
     */
    protected open fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        // Stub
    }
    
    /**
     * Called from [onViewCreated] once the [sheetDelegate] has been created
     */
    protected open fun onSheetDelegateReady(delegate: BottomSheetDelegate) {
        // Stub
    }
    
    /**
     * Called when the sheet state changes
     */
    protected open fun onStateChange(newState: Int): Boolean {
        // Stub
        return false
    }
    
    //region Configuration functions
    
    fun showWithDefaults() {
        arguments = Bundle()
    }

    /** Hands [result] and [resultCode] to the listener of this sheet's tag, then closes the sheet. */
    fun dismissWithResult(result: Bundle, resultCode: Int) {
        result.putInt(RESULT_CODE, resultCode)
        parentFragmentManager.setFragmentResult(tag.orEmpty(), result)
        safeDismiss()
    }
    
    /**
     * Expand the bottom sheet's dialog
     * @param changeState if true, the sheet state is set to [STATE_EXPANDED] first
     * */
    fun expand(changeState: Boolean = true) {
        // With changeState false, only the expanded flag is set and the behavior state is left as
        // it is.
        if (changeState) {
            sheetDelegate.setState(STATE_EXPANDED)
        }
        sheetDelegate.setExpandedHeight(true)
    }
    
    private var expandOnStart = false

    /** Restores the presenters and opens the sheet expanded (for a sheet that skips its collapsed state). */
    protected fun setupSheet(savedInstanceState: Bundle?) {
        restorePresenters(savedInstanceState)
        expandOnStart = true
    }

    /** Collapses the bottom sheet's dialog without dismissing it. */
    fun collapse() = sheetDelegate.setState(BottomSheetBehavior.STATE_COLLAPSED)

    protected open fun createSheetConfig(): Palette {
        return ThemeColorKey.defaultPalette()
    }
    
    protected open val inflateRes: Int = SheetResources.sheetContent
    
    @LayoutRes
    protected open val backgroundRes: Int = SheetResources.sheetBackground
    
    @LayoutRes
    override fun getLayoutRes() = DialogResources.sheetLayout
    
    @IdRes
    override fun getContainerId() = DialogResources.sheetContainer
    
    @IdRes
    override fun getContainerViewId(): Int = fragmentContentViewDelegate.getContainerViewId()
    
    protected open val isSheetFullHeight: Boolean = false

    /**
     * The delegate that binds the sheet's content.
     */
    protected open val contentDelegate: ContentViewDelegate
        get() = fragmentContentViewDelegate

    /**
     * Called by a sheet once its content view is bound: its presenters get their views.
     */
    protected open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) = onViewReady(view, savedInstanceState)
    
    // LIFECYCLE UTILS
    protected open fun getHelperState(): Int = HelperConfig.defaultState
    
    @DimenRes
    protected open fun getContentPaddingRes(): Int = Dimens.sheetContentTopPadding
    
    // PRIVATE UTILS
    
    private fun applyContainerPadding(mainView: View) {
        // A padding resource of 0 means no padding, and the container is left untouched. Otherwise
        // only the top padding is replaced.
        val paddingRes = getContentPaddingRes().takeIf { it != 0 } ?: return
        val container = mainView.findViewById<View>(getContainerViewId())
        resources.getDimensionPixelSize(paddingRes).let {
            container.setPadding(
                container.paddingLeft, it,
                container.paddingRight, container.paddingBottom
            )
        }
    }

    companion object {
        const val RESULT_CODE = "RESULT_CODE"
    }
}
