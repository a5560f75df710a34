package com.zalvalin.projects.core.editor.base

import android.os.Bundle
import android.os.Parcelable
import app.observable.Identifiable
import app.property.lazyValue
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor.PickerPresenter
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

abstract class BasePickerFragment<T : PickerView> : PaginatedPresenter<T>(), PickerPresenter<BasePickerItem> {
  protected val selection = SelectionSet()
  private var itemsById: Map<Long, BasePickerItem> = emptyMap()
  private val arguments2 = lazyValue { getParcelableArgument<PickerBaseState>("key_args") }
  private val multiSelect = lazyValue { pickerArguments.isEnabled() }

  protected val pickerArguments: PickerBaseState
    get() = arguments2.value

  abstract fun isMultiSelect(): Boolean
  protected open val defaultItems: List<BaseListItem>
    get() = if (showsDefaultItems()) listOf(SingleTitleLabel(StringIds.pickerHeaderTitle)) else emptyList()

  protected open fun onBindArguments(savedInstanceState: Bundle?, arguments: PickerBaseState) {}
  protected open fun buildResultState(selectedIds: List<Long>, selectedModels: List<BasePickerItem>): Parcelable =
    createResultState(selectedIds)
  protected open fun getExtraItems(items: List<BasePickerItem>): List<Identifiable> = items
  protected open fun showsDefaultItems() = false
  protected open fun createSelectionState(): Parcelable = createSelectionResult()
  protected open fun supportsDirectFinish(): Boolean = this !is DialogPickerFragment
  protected open fun notifySelectionChanged() {}
  open fun isSearchEnabled() = false

  override fun hasCustomToolbar() = true

  override fun getTitle(): String = pickerArguments.parentKey

  protected abstract val pickerAdapter: Repository<out BasePickerItem>?

  override fun isLoading(): Boolean {
    return isMultiSelectEnabled() && isMultiSelect()
  }

  override fun onCreate() {
    pickerAdapter?.addLoadListener(createAdapter())
  }

  override fun onCreate(outState: Bundle) {
    super.onCreate(outState)
    outState.putParcelable("key_state", createResultState(ArrayList(selection.getSelectedIds())))
  }

  override fun showEmptyState() {
    requireView().restoreState(PickerResult(emptyList<Long>()))
  }

  override fun onItemClick(position: Int, model: BasePickerItem) {
    // toggleSelected reports the resulting state, which stays false when the id cannot be
    // selected.
    val isSelected = selection.toggleSelected(model.id)
    onItemPicked(model.id, position, isSelected)
  }

  open fun createAdapter(): Repository.LoadListener = ItemLoader()

  override fun onSaveState(savedInstanceState: Bundle?) {
    super.onSaveState(savedInstanceState)
    onBindArguments(savedInstanceState, pickerArguments)
    // The selection is rebuilt from scratch. Saved state wins over the arguments, and both pass
    // through retainSelectable. A saved bundle without a result leaves the selection empty and
    // skips setEnabled.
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

  override fun onPause() {
    super.onPause()
    pickerAdapter?.let { resetAll(it) }
  }

  override fun refresh() {
    pickerAdapter?.refresh()
  }

  override fun loadMore() {
    pickerAdapter?.loadMore()
  }

  override fun onItemPicked(id: Long, position: Int, value: Boolean) {
    if (!isMultiSelectEnabled()) return
    // Single select replaces the whole selection and delivers the result at once instead of
    // waiting for done.
    if (!isMultiSelect()) {
      selection.clearSelection()
      selection.setSelected(id, true)
      requireView().restoreState(createSelectionResult())
      return
    }

    selection.setSelected(id, value)
    // getValue throws if the id is not among the currently loaded items, so the picked item must
    // come from the last setItems call.
    itemsById.getValue(id).setSelected(value)
    notifySelectionChanged()
    requireView().showError(position)
  }

  override fun hideKeyboard() {
    requireView().restoreState(createSelectionResult())
  }

  override fun onDoneClicked() {
    requireView().finishWithResult(createSelectionState(), 0)
  }

  fun setItemsSelected(ids: Collection<Long>, isSelected: Boolean) {
    // Order matters here. A single-select picker throws even when selection is disabled, while a
    // multi-select picker with selection disabled does nothing.
    if (!isMultiSelect()) throw IllegalArgumentException("setItemsSelected method must not be called if multi select is disabled")
    if (!isMultiSelectEnabled()) return
    for (id in ids) {
      val item = itemsById[id]
      if (item != null) {
        item.setSelected(isSelected)
        selection.setSelected(id, isSelected)
      }
    }
    notifySelectionChanged()
    requireView().hideLoading()
  }

  fun updateItems(items: List<BasePickerItem>) {
    setItems(items)

    requireView().showItems(combineWithSelected(items))
  }

  override fun clearSelection() {
    // Only loaded items are deselected. Ids restored from saved state or arguments but absent from
    // itemsById stay selected.
    setItemsSelected(itemsById.keys, false)
  }

  override fun selectAll() {
    setItemsSelected(itemsById.keys, true)
  }

  private fun combineWithSelected(items: List<BasePickerItem>): List<Identifiable> {
    return selectedModels + getExtraItems(items)
  }

  private fun createSelectionResult(): Parcelable {
    val selectedIds = selection.getSelectedIds()
    val selectedModels = ArrayList<BasePickerItem>().run {
      // Ids whose item is not loaded stay in selectedIds but have no model, so selectedModels can
      // be shorter than the id list.
      selectedIds.forEach { key -> itemsById[key]?.let { add(it) } }
      toList()
    }

    return buildResultState(ArrayList(selectedIds), selectedModels).apply {
      Timber.d("Picker result: %s", this)
    }
  }

  private fun createResultState(selectedIds: List<Long>): Parcelable {
    return PickerResult(selectedIds)
  }

  // Header items shown above the list only while selection is enabled
  private val selectedModels: List<Identifiable>
    get() = if (isMultiSelectEnabled()) defaultItems else emptyList()

  protected fun setItems(items: List<BasePickerItem>) {
    items.forEach {
      // Each fresh page takes its checked state from selection, so picks survive refresh and
      // pagination.
      it.setEnabled(isMultiSelectEnabled())
      it.setSelected(selection.isSelected(it.id))
    }

    itemsById = LinkedHashMap<Long, BasePickerItem>().apply {
      items.forEach { put(it.id, it) }
    }

    // LinkedHashMap keeps one entry per id, so a smaller map means a duplicate id. This throws
    // only after the items were updated and itemsById was replaced.
    if (items.size > itemsById.size) throw IllegalStateException("Duplicate element in picker items list!")

    notifySelectionChanged()
  }

  protected inner class ItemLoader : ListBinding<BasePickerItem, Identifiable>() {
    override fun copyToMutableList(data: List<BasePickerItem>): MutableList<Identifiable> {
      setItems(data)

      return combineWithSelected(data).toMutableList()
    }

    override fun onListReady(data: List<Identifiable>) {
      displayItems(data)
    }
  }

  protected fun isMultiSelectEnabled(): Boolean = multiSelect.value
}
