/*
 * Shows every task in a list whose rows come from a TaskListViewBinder, with the injected
 * ListScreen and LoadStateListener working alongside the base fragment's tasksPresenter.
 * Dependencies are injected in onCreate. attachPresenter and setupSwitcher register this fragment,
 * as a TaskListModel, with the data-set, text and switcher presenters. The switcher presenter
 * built here also receives the load-state listener. The toolbar shows a fixed title with the
 * project name as subtitle.
 */
package com.zalvalin.projects.core.task.list.global.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.task.list.global.ListScreen
import com.zalvalin.projects.core.task.list.TaskListModel
import com.zalvalin.projects.core.filter.analytics.LoadStateListener
import com.zalvalin.projects.core.task.filter.factory.PresenceFlagArguments
import com.zalvalin.projects.core.telnofen.factory.AllTasksPresenterFactory
import com.zalvalin.projects.core.task.filter.view.TaskFilterView
import com.zalvalin.projects.core.telnofen.filter.AllTasksAnalyticsPresenter
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import javax.inject.Inject
import kotlin.reflect.KClass

class AllTasksFragment : BaseTasksFragment<TaskListModel, TaskFilterView>(), TaskListModel {

  @Inject lateinit var filterPresenter: ListScreen
  @Inject lateinit var allTasksAnalytics: LoadStateListener

  /**
   * Row taps go to onTaskClicked and check-mark taps go to openTaskDetails; the binder only
   * forwards them.
   */
  private val taskListBinder = TaskListViewBinder(onItemClick = { onTaskClicked(it) },
      onTaskCheckMarkClick = { openTaskDetails(it) })

  override fun createAdapter(inflater: LayoutInflater): TypedRecyclerAdapter =
      taskListBinder.createAdapter(inflater, recyclerView)

  override fun formatLabel(projectName: String, companyName: String): CharSequence =
      taskListBinder.buildTitle(getContextOrThrow(), projectName, companyName)

  override fun attachPresenter() {
    registerDataSetPresenter(this, TaskListModel::class.java, tasksPresenter)
  }

  override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<TaskListModel, *>) {
    // The text presenter passed here is the injected filterPresenter, so injection must already
    // have happened when this runs.
    registerTextAndSwitcherPresenters(this, TaskListModel::class.java, filterPresenter, tasksPresenter,
            switcherPresenter)
  }

  /**
   * Always false, since the binder's shouldShowSwitcher returns a constant.
   */
  override fun isChecked() = taskListBinder.shouldShowSwitcher()

  override fun createSwitcherPresenter() = AllTasksAnalyticsPresenter(tasksPresenter, filterPresenter,
          allTasksAnalytics)

  override fun setupToolbar(toolbar: Toolbar) {
    super.setupToolbar(toolbar)
    toolbar.setTitle(R.string.all_tasks_title)
  }

  override fun getLabel(): String = "AllTasksList"

  override fun setProjectName(projectName: String?) {
    // When the toolbar is absent, the safe call skips the update; a null name clears the subtitle.
    toolbar?.subtitle = projectName
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the lateinit fields are set before any base-class
    // code run from it can read them; reading one earlier throws
    // UninitializedPropertyAccessException.
    ProjectsApplication.getCoreComponent().createAllTasksInjector(AllTasksPresenterFactory()).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    setPrimaryMenuItemVisible(false)
  }

  companion object : TypedFragmentArguments<AllTasksFragment, PresenceFlagArguments>() {
    override val fragmentKClass: KClass<AllTasksFragment> = AllTasksFragment::class
  }
}
