/*
 * Shows product activities from all projects, driven by an injected TaskListViewContract
 * presenter. onCreate injects, lets the base class create its state, registers the presenter
 * against this fragment as its TaskListFullView, then initialises presenters with the saved state.
 * When the layout is configured, ProductActivityUiModel rows are routed to
 * GlobalActivitiesAdapter, whose item events go back to presenter.showProject.
 */
package com.zalvalin.projects.core.activities.global.view

import android.os.Bundle
import android.view.LayoutInflater
import entity.lifecycle.ItemDiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.activities.common.view.ProductActivitiesFragment
import com.zalvalin.projects.core.activities.global.view.activitylist.GlobalActivitiesAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.productactivity.ProductActivityUiModel
import com.zalvalin.projects.core.lists.tasklist.TaskListViewContract
import com.zalvalin.projects.core.lists.tasklist.TaskListFullView
import javax.inject.Inject

class GlobalActivitiesFragment : ProductActivitiesFragment<TaskListFullView, TaskListViewContract>(),
    TaskListFullView
{
    @Inject
    override lateinit var presenter: TaskListViewContract

    companion object Factory {

        /**
         * Takes no arguments, since this list is not tied to one project.
         */
        fun newInstance(): GlobalActivitiesFragment {
            return GlobalActivitiesFragment()
        }

        private val TAG = "${GlobalActivitiesFragment::class.java.name}_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate and registerDataSetPresenter. Reading the lateinit presenter earlier
        // would throw UninitializedPropertyAccessException.
        ProjectsApplication.getCoreComponent().injectGlobalActivitiesFragment(this)

        super.onCreate(savedInstanceState)

        registerDataSetPresenter(this, TaskListFullView::class.java, presenter)

        // Runs after registerDataSetPresenter, so the presenter starts with its view attached and the saved
        // state.
        initPresenters(savedInstanceState)
    }

    override fun onConfigureLayout(inflater: LayoutInflater) {
        super.onConfigureLayout(inflater)

        // When adapter is null the whole block is skipped, so no row type or diff callback is
        // registered.
        adapter?.apply {
            registerTypeAdapter(
                ProductActivityUiModel::class.java,
                GlobalActivitiesAdapter(object : SwipeableItemAdapter.OnItemEventListener<ProductActivityUiModel> {
                    // The position is ignored; only the tapped item is passed to the presenter.
                    override fun onItemEvent(position: Int, item: ProductActivityUiModel) {
                        presenter.showProject(item)
                    }
                }))
            setDiffCallback(ItemDiffCallback())
        }
    }


    override fun getLabel() = "GlobalActivityList"

    // Grouping is switched on and checked off here; ProjectActivitiesFragment overrides neither.
    override fun isGroupingEnabled() = true
    override fun isChecked() = false
}
