/*
 * Lists model items loaded from a repository, tracks which ids are picked in a SelectionSet, and
 * hands the picked ids back to the view as a Parcelable result. create() attaches an ItemLoader;
 * each loaded list goes through setItems, which copies each item's enabled and selected flags from
 * the selection and indexes the items by id, and then through combineWithSelected, which puts
 * header items first. onRestoreInstanceState seeds the selection from saved state or from the
 * argument ids. A tap runs onItemEvent, which toggles the id and calls onItemPicked to update the
 * model flag and the view.
 */
package com.zalvalin.projects.core.editor.base

import android.os.Bundle
import android.os.Parcelable
import app.observable.Identifiable
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.people.ui.BaseListItem
import com.zalvalin.projects.core.people.ui.SingleTitleLabel
import com.zalvalin.projects.core.picker.result.BasePickerItem
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.repository.util.resetAll
import com.zalvalin.projects.core.shared.dialog.picker.DialogPickerFragment
import entity.repository.Repository
import timber.log.Timber

abstract class BasePickerFragment<V : DetailView, A : PickerBaseState, M : BasePickerItem> :
  PaginatedPresenter<V>(), PickerView<V, A, M> {
  /**
   * Holds the selected ids; the selected flag on each model is copied from it in setItems and
   * written back on each change.
   */
  protected val selection = SelectionSet()
  /**
   * Replaced on each load and empty before the first one, so lookups before any load find nothing.
   */
  private var itemsById: Map<Long, M> = emptyMap()
  private val arguments2 = lazy { getParcelableArgument<A>("key_args") }
  /**
   * Whether picking is enabled at all, which is separate from isMultiSelect deciding between one
   * and many; read once and cached.
   */
  private val multiSelect = lazy { pickerArguments.isEnabled }

  protected val pickerArguments: A
    get() = arguments2.value

  abstract fun isMultiSelect(): Boolean
  protected open fun getDefaultItems(): List<BaseListItem> =
    if (showsDefaultItems()) listOf(SingleTitleLabel(StringIds.pickerHeaderTitle)) else emptyList()

  protected open fun onBindArguments(savedInstanceState: Bundle?, arguments: A) {}
  /**
   * The default carries only ids, for example a selection of 3 and 7 gives PickerResult([3, 7]);
   * subclasses can use the models too.
   */
  protected open fun buildResultState(selectedIds: List<Long>, selectedModels: List<M>): Parcelable =
    createResultState(selectedIds)
  protected open fun getExtraItems(items: List<M>): List<Identifiable> = items
  protected open fun showsDefaultItems() = false
  protected open fun createSelectionState(): Parcelable = createSelectionResult()
  protected open fun supportsDirectFinish(): Boolean = this !is DialogPickerFragment
  protected open fun notifySelectionChanged() {}
  open fun isSearchEnabled() = false

  open fun hasCustomToolbar() = true

  override fun getTitle(): String? = pickerArguments.parentKey

  protected abstract fun getPickerAdapter(): Repository<*, List<M>>?

  override fun canPick(): Boolean {
    // Needs both picking enabled and multiple selection.
    return isMultiSelectEnabled() && isMultiSelect()
  }

  open fun attachItemsListener() {
    getPickerAdapter()?.addLoadListener(createAdapter())
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The ids are copied into a new list so that later changes to the selection do not alter the
    // saved value.
    outState.putParcelable("key_state", createResultState(ArrayList(selection.getSelectedIds())))
  }

  override fun showEmptyState() {
    requireView().restoreState(PickerResult(ArrayList<Long>()))
  }

  override fun onItemEvent(position: Int, model: M) {
    // A disabled or not-allowed id stays unselected, so the toggle can report false even for an
    // unselected item.
    val isSelected = selection.toggleSelected(model.id)
    onItemPicked(model.id, position, isSelected)
  }

  open fun createAdapter(): Repository.LoadListener<List<M>> = ItemLoader()

  /**
   * onBindArguments runs first, and the selection is cleared before it is seeded. Saved state wins
   * over argument ids; if it has no result the method returns early, leaving the selection empty
   * and skipping setEnabled.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    super.onRestoreInstanceState(savedInstanceState)
    onBindArguments(savedInstanceState, pickerArguments)
    selection.clearSelection()
    if (savedInstanceState != null) {
      val result = savedInstanceState.getParcelable<PickerResult>("key_state")
      if (result == null) {
        Timber.w("Picker had saved instance state, but no result")
        return
      } else {
        selection.retainSelectable(result.selectedIds)
      }
    } else {
      selection.retainSelectable(pickerArguments.selectedIds)
    }
    if (supportsDirectFinish()) {
      setEnabled(false)
    }
  }

  override fun onStop() {
    super.onStop()
    getPickerAdapter()?.let { resetAll(it) }
  }

  override fun refresh() {
    getPickerAdapter()?.refresh()
  }

  override fun loadMore() {
    // The picker's repository holds the whole list; a registered paginated interactor loads its
    // next page.
    onNextPageLoadingRequested(itemsById.size)
  }

  override fun create() {
    attachItemsListener()
  }

  override fun destroy() {
    getPickerAdapter()?.let { resetAll(it) }
  }

  override fun isLoading(): Boolean = isRefreshing()

  override fun refresh2() {
    refresh()
  }

  /**
   * The clear button of the selected items header.
   */
  override fun showProgress() {
    clearSelection()
  }

  /**
   * Single select replaces the selection and sends the result at once, ignoring value; multi
   * select applies value, and getValue throws if the id is not among the loaded items.
   */
  override fun onItemPicked(id: Long, position: Int, value: Boolean) {
    if (!isMultiSelectEnabled()) return
    if (!isMultiSelect()) {
      selection.clearSelection()
      selection.setSelected(id, true)
      requireView().restoreState(createSelectionResult())
      return
    }

    selection.setSelected(id, value)
    itemsById.getValue(id).selected = value
    notifySelectionChanged()
    requireView().showError(position)
  }

  override fun hideKeyboard() {
    requireView().restoreState(createSelectionResult())
  }

  open fun onDoneClicked() {
    requireView().restoreState(createSelectionState(), 0)
  }

  fun setItemsSelected(ids: Collection<Long>, isSelected: Boolean) {
    // isMultiSelect is checked first, so a single-select picker throws even when picking is
    // disabled; ids with no loaded item are skipped.
    if (!isMultiSelect()) throw IllegalArgumentException("setItemsSelected method must not be called if multi select is disabled")
    if (!isMultiSelectEnabled()) return
    for (id in ids) {
      val item = itemsById[id]
      if (item != null) {
        item.selected = isSelected
        selection.setSelected(id, isSelected)
      }
    }
    notifySelectionChanged()
    requireView().hideLoading()
  }

  fun updateItems(items: List<M>) {
    setItems(items)

    requireView().showItems(combineWithSelected(items))
  }

  override fun clearSelection() {
    setItemsSelected(itemsById.keys, false)
  }

  open fun selectAll() {
    setItemsSelected(itemsById.keys, true)
  }

  private fun combineWithSelected(items: List<M>): List<Identifiable> {
    // Header items come first, then the list items.
    return selectedModels + getExtraItems(items)
  }

  private fun createSelectionResult(): Parcelable {
    // The selection keeps the order of picking; a selected id with no loaded model stays in the
    // ids but not in the models, so for selection {5, 9} with only 5 loaded the result is ids [5,
    // 9] and models [item 5].
    val selectedIds = selection.getSelectedIds()
    val selectedModels = ArrayList<M>().run {
      selectedIds.forEach { key -> itemsById[key]?.let { add(it) } }
      toList()
    }

    return buildResultState(ArrayList(selectedIds), selectedModels).apply {
      Timber.d("Picker result: %s", this)
    }
  }

  private fun createResultState(selectedIds: List<Long>): Parcelable {
    return PickerResult(selectedIds.toMutableList())
  }

  // Header items shown above the list only while selection is enabled
  private val selectedModels: List<Identifiable>
    get() = if (isMultiSelectEnabled()) getDefaultItems() else emptyList()

  protected fun setItems(items: List<M>) {
    items.forEach {
      it.isEnabled = isMultiSelectEnabled()
      it.selected = selection.isSelected(it.id)
    }

    // The flags above are already written before the duplicate check; a list of four items where
    // two share an id gives a map of three entries and throws.
    itemsById = LinkedHashMap<Long, M>().apply {
      items.forEach { put(it.id, it) }
    }

    if (items.size > itemsById.size) throw IllegalStateException("Duplicate element in picker items list!")

    notifySelectionChanged()
  }

  protected inner class ItemLoader : ListBinding<M>() {
    /**
     * Rebuilds the id index from every loaded list before building the display list, so picks and
     * lookups match the latest data.
     */
    override fun copyToMutableList(data: List<M>): MutableList<Identifiable> {
      setItems(data)

      return combineWithSelected(data).toMutableList()
    }

    override fun onListReady(data: MutableList<Identifiable>) {
      setDataItems(data)
    }
  }

  protected fun isMultiSelectEnabled(): Boolean = multiSelect.value
}
