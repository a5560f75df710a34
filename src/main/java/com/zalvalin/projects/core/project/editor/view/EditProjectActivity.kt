package com.zalvalin.projects.core.project.editor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import kotlin.reflect.KClass
import intentargs.IntentFactory
import intentargs.readArgs
import projectargs.ProjectIdArgs
import fragmentargs.FragmentArgs

class EditProjectActivity : BottomSheetActivity<EditProjectFragment>() {

    /**
     * The fragment's args come from readArgs(this), not from the arguments bundle; createIntent
     * stores the id there as ProjectIdArgs.
     */
    override fun createFragment(arguments: Bundle?): EditProjectFragment =
            EditProjectFragment.newInstance(readArgs(this) as FragmentArgs) as EditProjectFragment

    companion object : IntentFactory<EditProjectActivity>() {
        private val activityClass = EditProjectActivity::class

        override fun getTargetClass(): KClass<EditProjectActivity> = activityClass

        /**
         * The id is wrapped in ProjectIdArgs so that createFragment can pass it on to
         * EditProjectFragment.
         */
        fun createIntent(context: Context, id: Long): Intent = buildIntent(context, ProjectIdArgs(id))
    }
}
