package com.zalvalin.projects.core.task.list.global.view

import android.view.LayoutInflater
import android.view.Menu
import appres.R
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar
import com.zalvalin.projects.core.task.list.view.BaseTasksFragment
import javax.inject.Inject
import mywork.MyWorkFilterPresenter
import mywork.MyWorkView
import myworkview.MyWorkViewDelegate
import switcher.SwitcherPresenter
import taskmodule.TaskModule
import tasksadapter.TaskListAdapter
import taskspresenter.TasksPresenter

class MyWorkFragment : BaseTasksFragment<MyWorkView, Any>(),
    MyWorkView {

    @Inject
    lateinit var filterPresenter: MyWorkFilterPresenter

    override fun getEmptyStateLayoutId(): Int {
        return R.string.my_work_title
    }

    override fun getListLayoutId(): Int {
        return R.string.my_work_title
    }

    override fun injectDependencies() {
        // Each call builds a new TaskModule subcomponent to fill the injected fields.
        ProjectsApplication.projectsComponent().plus(TaskModule())
            .inject(this)
    }

    override fun attachPresenter() {
        registerPresenter(
            this, MyWorkView::class.java,
            presenter
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Applied after super, so the base menu setup cannot make the items visible again.
        setOptionsItemsVisible(false)
    }

    /**
     * Only the first name goes into the greeting. lastName is ignored.
     */
    override fun getGreetingText(firstName: String, lastName: String): CharSequence {
        return getString(R.string.my_work_greeting, firstName)
    }

    override fun createAdapter(): TaskListAdapter {
        // Throws ClassCastException if the base presenter is not a TasksPresenter.
        return TaskListAdapter(presenter as TasksPresenter, filterPresenter)
    }

    override fun getScreenName(): String {
        return "MyWork"
    }

    override fun getEmptyTitle(): CharSequence {
        return getString(R.string.my_work_empty_title)
    }

    override fun bindSwitcherPresenter(switcherPresenter: SwitcherPresenter) {
        // The filter presenter, the task presenter and the switcher are registered together for
        // MyWorkView.
        registerTextFilterAndSwitcher(this, MyWorkView::class.java, filterPresenter, presenter, switcherPresenter)
    }

    /**
     * Built at construction, so it exists before createBinding or getTaskSubtitle can run. Its
     * callbacks point to this fragment's click handlers.
     */
    private val adapter = MyWorkViewDelegate(::onItemClick, ::onTaskCheckMarkClick)

    override fun getTaskSubtitle(projectName: String, companyName: String): CharSequence {
        return adapter.formatTaskSubtitle(hostContext(), projectName, companyName)
    }

    override fun getToolbarStyle() = TeamworkToolbar.PrimaryIconType.AvatarType

    override fun createBinding(inflater: LayoutInflater) =
        adapter.inflateBinding(inflater, bindingParent(), bindingOptions())

    companion object {
        fun createInstance(): MyWorkFragment {
            return MyWorkFragment()
        }
    }
}
