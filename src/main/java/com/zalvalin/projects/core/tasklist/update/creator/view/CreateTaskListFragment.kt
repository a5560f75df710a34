/*
 * Screen for creating a task list, built on the shared update fragment. It injects itself from the
 * core component and forwards chooser clicks to its presenter. It also passes every activity
 * result on to the presenter.
 */
package com.zalvalin.projects.core.tasklist.update.creator.view

import android.content.Intent

import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.tasklist.update.common.view.BaseUpdateTaskListFragment

import fragments.BaseFragmentCompanion

import tasklistcreator.CreateTaskListPresenter

import updatetasklistmodel.UpdateTaskListArguments

class CreateTaskListFragment : BaseUpdateTaskListFragment<UpdateTaskListArguments, CreateTaskListPresenter>() {
    companion object Companion: BaseFragmentCompanion<CreateTaskListFragment>(CreateTaskListFragment::class) {
        override val TAG = "TAG_" + CreateTaskListFragment::class.java.name
    }

    override fun getLabel(): String = "TaskListCreator"

    override fun performInjection() {
        ProjectsApplication.getCoreComponent().injectCreateTaskListFragment(this)
    }

    override fun onChooserClickAction() {
        presenter.onChooserClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base fragment sees the result first; the presenter then gets the same request code,
        // result code and possibly null data.
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }
}
