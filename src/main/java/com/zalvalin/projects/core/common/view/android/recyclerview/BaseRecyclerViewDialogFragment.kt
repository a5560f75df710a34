/*
 * Base for dialog fragments that show a list in a RecyclerView under a search view. A
 * FilterableListController made in onAttach receives the items, selection and filter term. It gets
 * the recycler view only after onViewCreated has bound the views and run the subclass layout hooks
 * and the search setup. The search view shows when the adapter from createAdapter is a
 * TextFilterController and a text filter presenter exists; for load states, the presenter's
 * insertMention answer also counts. onDestroyView detaches and resets both views, and the next
 * onViewCreated binds them again.
 */
package com.zalvalin.projects.core.common.view.android.recyclerview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.property.ObservableDelegates
import app.property.ResettableProperty
import app.observable.Identifiable
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.filter.text.view.TextFilterController
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import com.zalvalin.projects.core.common.view.adapter.FilterableListController
import com.zalvalin.projects.core.common.view.search.SearchFilterController
import com.zalvalin.projects.core.common.view.search.SearchQueryTarget
import com.zalvalin.projects.core.common.view.search.TeamworkSearchView
import com.zalvalin.projects.core.ui.view.ItemListView
import com.zalvalin.projects.core.ui.view.SelectionView
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.ui.mention.MentionView

abstract class BaseRecyclerViewDialogFragment :
  BaseProjectsDialogFragment(),
  ItemListView,
  MentionView,
  SelectionView {

  /**
   * Create a [RecyclerView.Adapter] implementation to present [Identifiable] items.
   */
  protected abstract fun createAdapter(): RecyclerView.Adapter<*>

  /**
   * Create the delegate that receives the data set updates of this view.
   *
   * @return A new instance of [FilterableListController].
   */
  protected open fun createDataSetViewDelegate(): FilterableListController {
    // The controller receives createAdapter as a lambda, not as an adapter instance.
    return FilterableListController { createAdapter() }
  }

  /**
   * Returns the delegate created in [onAttach].
   */
  protected open fun getDataSetDelegate(): FilterableListController {
    return dataSetViewDelegate
  }

  /**
   * Calls createAdapter only to test its type, so a filterable adapter without a text filter
   * presenter still gives false.
   */
  protected open fun hasFilterableAdapter(): Boolean {
    val adapter = createAdapter()
    return adapter is TextFilterController && getTextFilterPresenter() != null
  }

  protected open fun onSearchFocusChanged(
    focused: Boolean
  ) {
    // Override whenever you need.
  }

  protected open fun onCreateLayout(
    context: Context,
    inflater: LayoutInflater
  ) {
    // Override whenever you need.
  }

  protected open fun onConfigureLayout(layoutInflater: LayoutInflater) {
    // Override whenever you need.
  }

  protected open fun onRecyclerViewReady(recyclerView: RecyclerView) {
    // Override whenever you need.
  }

  /**
   * String resource used as the hint of the search view.
   */
  protected open val searchViewHintRes: Int
    @StringRes
    get() = StringIds.search_hint

  /**
   * Not open, so every subclass passes false as the controller's showDivider;
   * isSearchSubmitEnabled is passed as showIcon the same way.
   */
  protected val isSearchIconHidden: Boolean
    get() = false

  protected val isSearchSubmitEnabled: Boolean
    get() = true

  /**
   * Resettable delegates let onDestroyView drop the bound views while the fragment instance stays.
   */
  private val recyclerViewDelegate: ResettableProperty<Any, RecyclerView> = ObservableDelegates.create()
  protected var recyclerView: RecyclerView by recyclerViewDelegate
  private val searchViewDelegate: ResettableProperty<Any, TeamworkSearchView> = ObservableDelegates.create()
  protected var searchView: TeamworkSearchView by searchViewDelegate
  /**
   * Assigned in onAttach; setSelected, showItems or onAction reaching it earlier throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var dataSetViewDelegate: FilterableListController

  private fun setSearchViewVisibility(visible: Boolean) {
    searchView.setVisibleState(visible)
  }

  /**
   * False whenever the adapter is not filterable or there is no presenter; otherwise the
   * presenter's insertMention answer for this load state decides.
   */
  protected fun isEmptyStateVisible(emptyState: LoadStatus): Boolean {
    val textFilterPresenter = getTextFilterPresenter()
    return hasFilterableAdapter() && textFilterPresenter != null && textFilterPresenter.insertMention(
      emptyState
    )
  }

  protected fun updateSearchViewVisibility() {
    val visible = hasFilterableAdapter()
    setSearchViewVisibility(visible)
  }

  /**
   * Updates the search view visibility for the given empty state.
   */
  override fun setTitleItem(state: LoadStatus) {
    super.setTitleItem(state)
    // Here visibility follows the load state, while showItems uses only hasFilterableAdapter, so
    // whichever runs last sets it.
    setSearchViewVisibility(isEmptyStateVisible(state))
  }

  /**
   * INVISIBLE and GONE both count as hidden.
   */
  override fun isSearchVisible(): Boolean = searchView.visibility == View.VISIBLE

  override fun isMentionEnabled(): Boolean = isActive()

  override fun insertMention(status: LoadStatus): Boolean = isEmptyStateVisible(status)

  override fun setSelected(pinToTop: Boolean) {
    dataSetViewDelegate.setSelected(pinToTop)
  }

  override fun setTitle2(filterTerm: CharSequence?) {
    dataSetViewDelegate.setTitle2(filterTerm)
  }

  open fun onAction() {
    dataSetViewDelegate.clearDataSet()
  }

  override fun showItems(items: List<Identifiable>) {
    dataSetViewDelegate.showItems(items)
    // Shows the search view for any filterable adapter, even when the list is empty.
    updateSearchViewVisibility()
  }

  protected fun setupSearchView() {
    val searchViewHint = getString(searchViewHintRes)
    val searchFocusListener: ((Boolean) -> Unit) = { hasFocus ->
      onSearchFocusChanged(hasFocus)
    }
    // Filters on every text change with no query listener and needs recyclerView and searchView
    // already bound.
    val searchController = SearchFilterController(
      activityProvider = { hostActivity },
      filterModel = getTextFilterPresenter(),
      adapter = createAdapter(),
      recyclerView = recyclerView,
      filterView = searchView,
      showSearch = hasFilterableAdapter(),
      showDivider = isSearchIconHidden,
      showIcon = isSearchSubmitEnabled,
      queryHint = searchViewHint,
      queryOn = SearchQueryTarget.QueryOn.TEXT_CHANGED,
      queryListener = null,
      focusListener = searchFocusListener
    )
    searchController.bindSearchView()
  }

  protected fun setupViews(context: Context, layoutInflater: LayoutInflater) {
    // Subclass hooks run before setupSearchView reads recyclerView, so changes made in
    // onRecyclerViewReady are seen by the search controller.
    onCreateLayout(context, layoutInflater)
    onConfigureLayout(layoutInflater)
    onRecyclerViewReady(recyclerView)
    setupSearchView()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    dataSetViewDelegate = createDataSetViewDelegate()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The recycler view is detached before the property resets, so the delegate keeps no view of
    // the destroyed layout.
    dataSetViewDelegate.setRecyclerView(null)
    searchViewDelegate.reset()
    recyclerViewDelegate.reset()
  }

  private fun bindViews(view: View) {
    searchView = view.findViewById(ResourceIdConstants.search_view)
    recyclerView = view.findViewById(ResourceIdConstants.recycler_view)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Views are bound first, because setupViews() and the delegate both use them. The recycler
    // view goes to the delegate only after setup; the presenters get the view once all is wired.
    bindViews(view)
    setupViews(getContextOrThrow(), layoutInflater)
    dataSetViewDelegate.setRecyclerView(recyclerView)
    super.onViewCreated(view, savedInstanceState)
    onViewReady(view, savedInstanceState)
  }

  /**
   * The list delegate keeps no loading state of its own: the progress row leaves with the next page.
   */
  override fun hideLoading() = Unit

}
