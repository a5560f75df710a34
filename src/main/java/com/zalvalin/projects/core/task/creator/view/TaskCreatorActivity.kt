/*
 * Shows the task creator as a bottom-sheet activity. It builds its single fragment from the
 * TaskCreatorArguments carried in the launching intent and tags it with the fragment's own TAG.
 */
package com.zalvalin.projects.core.task.creator.view

import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import kotlin.reflect.KClass

class TaskCreatorActivity : BottomSheetActivity<TaskCreatorFragment>() {

    override fun getFragmentTag(): String = TaskCreatorFragment.TAG

    override fun createFragment(extras: Bundle?): TaskCreatorFragment {
        return TaskCreatorFragment.newFragment(getTypedArgumentsFromIntent())
    }

    /**
     * The companion doubles as the launcher typed to TaskCreatorArguments, which is the same type
     * that createFragment reads back from the intent.
     */
    companion object : BaseLauncher<TaskCreatorArguments>() {
        private val activityKClass = TaskCreatorActivity::class

        override val activityClass: KClass<TaskCreatorActivity> get() = activityKClass
    }
}
