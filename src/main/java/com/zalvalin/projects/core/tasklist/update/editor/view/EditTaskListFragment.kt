/*
 * Screen for editing a task list, built on the shared update fragment: it adds only its label, a
 * tag held by its companion, and injection through the core component, leaving the rest to the
 * base class.
 */
package com.zalvalin.projects.core.tasklist.update.editor.view

import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.tasklist.update.common.view.BaseUpdateTaskListFragment

import fragments.BaseFragmentCompanion

import tasklistupdate.EditTaskListPresenter
import updatetasklistmodel.UpdateTaskListArguments

class EditTaskListFragment : BaseUpdateTaskListFragment<UpdateTaskListArguments, EditTaskListPresenter>() {
    companion object Companion: BaseFragmentCompanion<EditTaskListFragment>(EditTaskListFragment::class) {
        override val TAG = "TAG_" + EditTaskListFragment::class.java.name
    }

    override fun getLabel(): String = "TaskListEditor"
    override fun performInjection() {
        ProjectsApplication.getCoreComponent().injectEditTaskListFragment(this)
    }
}
