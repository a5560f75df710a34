package com.zalvalin.projects.core.common.view.android.recyclerview

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.property.ObservableDelegates
import app.property.ResettableProperty
import view.callback.ToggleControl
import app.ui.util.setVisibleState

/**
 * A delegate class that sets up a {@link SwipeRefreshLayout} for you. Include it in your component view and trigger the methods to change the refresh state
 */
class SwipeRefreshDelegate(
    swipeRefreshLayout: SwipeRefreshLayout,
    private var emptyView: View? = null,
    private var scrollTargetView: View? = null,
    private val colors: LoadingColors = LoadingColors()
) : ToggleControl {
  private val swipeRefreshLayoutDelegate: ResettableProperty<Any, SwipeRefreshLayout> = ObservableDelegates.create()
  private var swipeRefreshLayout: SwipeRefreshLayout by swipeRefreshLayoutDelegate

  init {
    // Assigned before the calls below, which both read the layout.
    this.swipeRefreshLayout = swipeRefreshLayout
    applyColorScheme()
    setupChildScrollUp()
  }

  /**
   * Whatever swipeRefreshLayout.isRefreshing returns is passed through unchanged.
   */
  override fun isExpanded(): Boolean {
    return swipeRefreshLayout.isRefreshing
  }

  override fun setEnabled(enabled: Boolean) {
    // Starting refresh restores the two-colour scheme, which setSelected(true) may have replaced
    // with the slow colour, and hides the empty view.
    if (enabled) {
      applyColorScheme()
      hideEmptyView()
    }
    swipeRefreshLayout.isRefreshing = enabled
  }

  override fun setLoading(loading: Boolean) {
    swipeRefreshLayout.isEnabled = loading
  }

  override fun setSelected(selected: Boolean) {
    // Selected shows only the slow colour. Deselected goes back to primary and secondary.
    if (selected) {
      applyLoadingColor()
    } else {
      applyColorScheme()
    }
  }

  fun release() {
    // The callback is cleared before the layout property is reset. After reset the layout is no
    // longer reachable through this property.
    swipeRefreshLayout.setOnChildScrollUpCallback(null)
    swipeRefreshLayoutDelegate.reset()
    emptyView = null
    scrollTargetView = null
  }

  private fun setupChildScrollUp() {
    // The callback is installed only for a scroll target given at construction. Without one, the
    // layout keeps its default child check.
    if (scrollTargetView == null) {
      return
    }
    // Refresh can start only when scrollTargetView is scrolled to the top, scrollY 0. release()
    // removes this callback before nulling the view.
    swipeRefreshLayout.setOnChildScrollUpCallback(SwipeRefreshLayout.OnChildScrollUpCallback { _, _ ->
      scrollTargetView!!.scrollY > 0
    })
  }

  private fun hideEmptyView() {
    emptyView?.setVisibleState(false)
  }

  private fun applyColorScheme() {
    swipeRefreshLayout.setColorSchemeResources(
        colors.primary,
        colors.secondary
    )
  }

  private fun applyLoadingColor() {
    swipeRefreshLayout.setColorSchemeResources(
        colors.slow
    )
  }

}
