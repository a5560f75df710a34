/*
 * Shows the activities of a single project, with an injected TaskDetailViewContract presenter.
 * newInstance stores the project id in the fragment arguments; onCreate injects, registers the
 * presenter against this fragment as its TaskDetailFullView, reads the id back and hands it to the
 * presenter, and only then initialises presenters. Row taps on the ActivityListAdapter go to
 * presenter.showProject.
 */
package com.zalvalin.projects.core.activities.project.view

import android.os.Bundle
import android.view.LayoutInflater
import entity.lifecycle.ItemDiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.activities.common.view.ProductActivitiesFragment
import com.zalvalin.projects.core.activities.project.view.activitylist.ActivityListAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.tasks.detail.view.TaskDetailViewContract
import com.zalvalin.projects.core.tasks.detail.view.TaskDetailFullView
import javax.inject.Inject

class ProjectActivitiesFragment : ProductActivitiesFragment<TaskDetailFullView, TaskDetailViewContract>(),
    TaskDetailFullView
{
    companion object Factory {

        private val ARG_PROJECT_ID = "${ProductActivitiesFragment::class.java.name}_ARG_project_id"

        /**
         * Read-only public access to the private argument key, so other code can look the project
         * id up in the same bundle.
         */
        val argProjectId get() = ARG_PROJECT_ID

        fun newInstance(projectId: Long): ProjectActivitiesFragment {
            // For example, newInstance(42) puts 42 under argProjectId; onCreate later reads that
            // same key back.
            val args = Bundle().apply {
                putLong(argProjectId, projectId)
            }

            return ProjectActivitiesFragment().apply {
                arguments = args
            }
        }

        val TAG = "${ProjectActivitiesFragment::class.java.name}_TAG"
    }

    @Inject
    override lateinit var presenter: TaskDetailViewContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the presenter is set before registerDataSetPresenter
        // reads it.
        ProjectsApplication.getCoreComponent().injectProjectActivitiesFragment(this)

        super.onCreate(savedInstanceState)

        registerDataSetPresenter(this, TaskDetailFullView::class.java, presenter)

        // Get the project id passed in the arguments
        val projectId = requireLongArgument(arguments, ARG_PROJECT_ID)
        // Set before initPresenters, so the presenter knows its project by the time it starts with
        // the saved state.
        presenter.setProjectId(projectId)

        initPresenters(savedInstanceState)
    }

    override fun onConfigureLayout(inflater: LayoutInflater) {
        super.onConfigureLayout(inflater)

        adapter?.apply {
            registerTypeAdapter(
                ProductActivityUiModel::class.java,
                ActivityListAdapter(object : SwipeableItemAdapter.OnItemEventListener<ProductActivityUiModel> {
                    override fun onItemEvent(position: Int, item: ProductActivityUiModel) {
                        presenter.showProject(item)
                    }
                }))
            setDiffCallback(ItemDiffCallback())
            // Unlike the global list, this list turns on stable ids for its adapter.
            setHasStableIds(true)
        }
    }


    override fun getLabel() = "ProjectActivityList"
}
