package com.zalvalin.projects.core.project.editor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import kotlin.reflect.KClass

class EditProjectActivity : BottomSheetActivity<EditProjectFragment>() {

    /**
     * The fragment's args come from the intent, not from the arguments bundle; createIntent
     * stores the id there as ProjectIdArgs.
     */
    override fun createFragment(arguments: Bundle?): EditProjectFragment =
            EditProjectFragment.newInstance(getTypedArgumentsFromIntent())

    companion object : BaseLauncher<ProjectIdArgs>() {
        override val activityClass: KClass<EditProjectActivity> = EditProjectActivity::class

        /**
         * The id is wrapped in ProjectIdArgs so that createFragment can pass it on to
         * EditProjectFragment.
         */
        fun createIntent(context: Context, id: Long): Intent = buildIntent(context, ProjectIdArgs(id))
    }
}
