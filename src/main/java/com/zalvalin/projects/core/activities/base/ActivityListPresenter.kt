/*
 * Base presenter for a paged list of product activities. On init it registers the activity
 * interactor with an ActivitiesLoader, which binds fetched pages to the converter wrapper. On
 * create it sets the default sort. When a view attaches, it installs an ItemsState listener on the
 * wrapper. When the view is destroyed, it removes that listener and resets the wrapper. Clicks on
 * items route by item type: task lists and subtasks go straight to the view, and all other types
 * go to the notification router.
 */
package com.zalvalin.projects.core.activities.base

import android.os.Bundle
import app.activities.ActivityPresenter
import app.paging.listener.DataListener
import com.zalvalin.projects.business.entity.activity.ActivityPage
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.core.activity.product.ProjectsListItemView
import com.zalvalin.projects.core.activity.product.ProjectsListView
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.notification.routing.NotificationRouter
import com.zalvalin.projects.core.productactivity.ProductActivityConverterWrapper
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.productactivity.ProjectComparators

abstract class ActivityListPresenter<T : ProjectsListItemView> constructor(
  private val activitiesInteractor: ActivityPresenter,
  private val processor: ProductActivityConverterWrapper,
  private val itemClickDelegate: NotificationRouter = NotificationRouter(activitiesInteractor)
) : PaginatedPresenter<T>(),
    ProjectsListView<T> {

  override fun onViewDestroyed() {
    super.onViewDestroyed()
    // The listener is removed before the reset, so the next attachView starts from an empty
    // converter with a fresh ItemsState.
    processor.addLoadListener(null)
    processor.reset()
  }

  override fun resetData() {
    processor.reset()
  }

  override fun onInitComponents() {
    registerPaginatedInteractor(activitiesInteractor, ActivitiesLoader())
  }

  override fun setProjectId(projectId: Long) {
    activitiesInteractor.setProjectId(projectId)
  }

  override fun attachView(view: T) {
    super.attachView(view)

    processor.addLoadListener(ItemsState())
    setEnabled(false)
  }

  override fun showProject(
    uiModel: ProductActivityUiModel
  ) {
    val itemId = uiModel.itemId
    // Read before the branch; only the task list and subtask types must carry a parentId or this
    // throws.
    val longValue = uiModel.parentId
    // For example, a "tasklist" item with itemId 5 and parentId 2 becomes showTasks(5, 2, false).
    // Any other itemType, including null-free unknown strings, falls through to the router.
    when (uiModel.itemType) {
      "tasklist" -> requireView().showTasks(itemId, longValue!!, false)
      "subtask" -> requireView().onTaskSelected(itemId, longValue!!)
      else -> itemClickDelegate.dispatch(requireView(), uiModel)
    }
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // The comparator is set once per creation, not on each attach, so it survives view
    // re-attachment.
    processor.sort(ProjectComparators.getDefaultComparator())
  }

  /**
   * Always true, so every resume reloads after onViewDestroyed has reset the converter.
   */
  override fun shouldRefreshOnResume(): Boolean {
    return true
  }

  private inner class ActivitiesLoader() : ProcessedPageBinding<ActivityPage, ProductActivity>(processor, true),
      DataListener<ActivityPage>

  private inner class ItemsState() : ListBinding<ProductActivityUiModel>()
}
