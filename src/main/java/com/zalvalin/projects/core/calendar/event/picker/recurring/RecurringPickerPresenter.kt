/*
 * Presents a single-choice picker of recurrence scopes for a recurring event action and returns
 * the chosen scope. After state restore it builds three items (one, following and all) and shows
 * them. The items use long labels for EDIT and short labels for DELETE. When the user picks, the
 * first selected item's recurringType goes into a RecurringDetail with the request code and data
 * from the picker arguments, and the choice is reported to the analytics view.
 */
package com.zalvalin.projects.core.calendar.event.picker.recurring

import android.os.Bundle
import android.os.Parcelable
import entity.repository.Repository
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.calendar.event.picker.TaskDetailContract
import com.zalvalin.projects.core.calendar.event.picker.TaskDetailView
import com.zalvalin.projects.core.calendar.event.picker.analytics.ItemActionsView
import com.zalvalin.projects.core.calendar.event.picker.model.LongRecurringTypeLabel
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail.RecurringAction
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringTypeLabel
import com.zalvalin.projects.core.calendar.event.picker.model.ShortRecurringTypeLabel

class RecurringPickerPresenter constructor(
  private val analytics: ItemActionsView
) : BasePickerFragment<TaskDetailView, RecurringActionDetail, RecurringTypeLabel>(),
  TaskDetailContract {

  override fun isMultiSelect(): Boolean = false

  override fun resetData() {
  }

  override fun onInitComponents() {
  }

  private fun toEditItem(id: String): LongRecurringTypeLabel =
    LongRecurringTypeLabel(requireView().resources, id)

  private fun toDeleteItem(id: String): ShortRecurringTypeLabel =
    ShortRecurringTypeLabel(requireView().resources, id)

  // One item per recurrence scope, built for the action being picked
  private fun buildItems(): List<RecurringTypeLabel> {
    // The when is used as a value, so it must cover every RecurringAction; a new action will not
    // compile until it gets a label type here.
    val toItem: (String) -> RecurringTypeLabel = when (pickerArguments.action) {
      RecurringAction.EDIT -> this::toEditItem
      RecurringAction.DELETE -> this::toDeleteItem
    }
    return listOf("one", "following", "all").map(toItem)
  }

  /**
   * Logs the action first, then makes one call per scope id; an id outside the three known ones
   * logs only the action.
   */
  private fun trackSelection(id: String) {
    analytics.onActionSelected(pickerArguments.action)
    when (id) {
      "one" -> analytics.showActions()
      "following" -> analytics.refreshItems()
      "all" -> analytics.hideActions()
    }
  }

  override fun onRestoreInstanceState(bundle: Bundle?) {
    super.onRestoreInstanceState(bundle)
    analytics.setScreenName(requireView().label)
    // The items depend only on the action and the view's resources, so they are built fresh on
    // each restore.
    updateItems(buildItems())
  }

  override fun createSelectionState(): Parcelable =
    RecurringDetail(
      "",
      pickerArguments.requestCode,
      pickerArguments.data
    )

  override fun buildResultState(
    selectedIds: List<Long>,
    selectedModels: List<RecurringTypeLabel>
  ): Parcelable {
    // Needs at least one selected model, since first() throws on an empty list; with single select
    // only the first one counts.
    trackSelection(selectedModels.first().recurringType)
    return RecurringDetail(
      selectedModels.first().recurringType,
      pickerArguments.requestCode,
      pickerArguments.data
    )
  }

  override fun shouldRestoreState(): Boolean = false

  override fun getPickerAdapter(): Repository<*, List<RecurringTypeLabel>>? = null

  override fun canPick(): Boolean = false
}
