package com.zalvalin.projects.core.milestone.list.presenter

import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.loading.ItemPresenter
import com.zalvalin.projects.core.task.view.TaskIdListener
import com.zalvalin.projects.core.task.view.TaskItemView
import com.zalvalin.projects.core.task.view.MilestoneListView
import com.zalvalin.projects.core.task.view.TaskSelectableView

/**
 * Switches the Milestone list screen between its list presenter and its text filter presenter.
 */
class MilestoneListPresenter(
  private val listPresenter: TaskItemView,
  private val selectable: TaskSelectableView?
) : TextFilterSwitcherPresenter<MilestoneListView>(listPresenter, selectable), TaskIdListener {

  override fun onIdChanged(id: Long) {
    userActions.onIdChanged(id)
  }

  override fun switchPresenters(inactivePresenter: ItemPresenter<MilestoneListView>, activePresenter: ItemPresenter<MilestoneListView>, activeMode: SwitcherMode) {
    super.switchPresenters(inactivePresenter, activePresenter, activeMode)
    // Runs after the base switch, so the highlight reflects the search visibility of the mode just
    // activated.
    listPresenter.setHighlighted(isSearchVisible())
  }

  /**
   * Re-read on every access, so calls reach whichever presenter is active now. The cast throws
   * ClassCastException if that presenter does not implement TaskIdListener.
   */
  private val userActions: TaskIdListener
    get() = getActivePresenter() as TaskIdListener

  /**
   * Selects the specified milestone in the list and passes it on to the selectable view, if any.
   */
  fun select(id: Long) {
    listPresenter.onProjectChanged(id)
    // The list is always updated. The optional selectable view is told only when present.
    selectable?.onProjectChanged(id)
  }
}
