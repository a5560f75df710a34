/*
 * Shows the tasks of one user, chosen by the userId in its typed SingleUserTasksArguments, using
 * the same TaskListViewBinder rows as the all-tasks screen. After injection in onCreate,
 * handleArguments hands that userId to both tasksPresenter and the injected ListActions.
 * attachPresenter and setupSwitcher register this fragment, as a TaskListHeader, with the
 * data-set, text and switcher presenters. The header either falls back to a default title or is
 * built from the user's first name.
 */
package com.zalvalin.projects.core.task.list.global.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.task.list.dialog.BaseTasksListPresenter
import com.zalvalin.projects.core.task.list.global.ListActions
import com.zalvalin.projects.core.task.list.global.TaskListHeader
import com.zalvalin.projects.core.task.filter.factory.SingleUserTasksArguments
import com.zalvalin.projects.core.telnofen.factory.SingleUserTasksPresenterFactory
import com.zalvalin.projects.core.task.filter.view.TaskListView
import com.zalvalin.projects.core.telnofen.filter.SingleUserTasksPresenter
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import javax.inject.Inject
import kotlin.reflect.KClass

class SingleUserTasksFragment : BaseTasksFragment<TaskListHeader, TaskListView>(), TaskListHeader {

  @Inject lateinit var filterPresenter: ListActions
  // Arguments are read lazily from the fragment's bundle
  private val args by typedArguments()
  private val taskListBinder = TaskListViewBinder(onItemClick = { onTaskClicked(it) },
          onTaskCheckMarkClick = { openTaskDetails(it) })

  override fun handleArguments(args: Bundle?) {
    // The Bundle parameter is unused; `this.args` reaches the delegated property that the
    // parameter name shadows, and the same userId goes to both setProjectId and removeTask.
    tasksPresenter.setProjectId(this.args.userId)
    filterPresenter.removeTask(this.args.userId)
  }

  override fun createAdapter(inflater: LayoutInflater): TypedRecyclerAdapter =
          taskListBinder.createAdapter(inflater, recyclerView)

  override fun formatLabel(projectName: String, companyName: String): CharSequence =
          taskListBinder.buildTitle(getContextOrThrow(), projectName, companyName)

  override fun attachPresenter() {
    registerDataSetPresenter(this, TaskListHeader::class.java, tasksPresenter)
  }

  override fun setupSwitcher(switcherPresenter: BaseTasksListPresenter<TaskListHeader, *>) {
    registerTextAndSwitcherPresenters(this, TaskListHeader::class.java, filterPresenter, tasksPresenter,
            switcherPresenter)
  }

  /**
   * Fixed text from single_user_tasks_default_title, independent of any loaded user.
   */
  override fun getHeaderText(): CharSequence = getString(R.string.single_user_tasks_default_title)

  override fun isChecked() = taskListBinder.shouldShowSwitcher()

  /**
   * Unlike the all-tasks screen, no load-state listener is passed here.
   */
  override fun createSwitcherPresenter() = SingleUserTasksPresenter(tasksPresenter, filterPresenter)

  override fun buildHeader(firstName: String, lastName: String): CharSequence =
          getString(R.string.single_user_tasks_for_user, firstName)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection precedes super.onCreate so filterPresenter is set before base-class code can touch
    // it.
    ProjectsApplication.getCoreComponent().createSingleUserTasksInjector(SingleUserTasksPresenterFactory()).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // Runs after the base preparation so that hiding the primary item is the last visibility
    // change applied.
    setPrimaryMenuItemVisible(false)
  }

  override fun getLabel(): String = "SingleUserTasksList"

  companion object : TypedFragmentArguments<SingleUserTasksFragment, SingleUserTasksArguments>() {
    override val fragmentKClass: KClass<SingleUserTasksFragment> = SingleUserTasksFragment::class
  }
}
