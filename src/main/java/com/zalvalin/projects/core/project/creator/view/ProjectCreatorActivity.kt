/*
 * Hosts the creator sheet: the bottom-sheet base asks createFragment for its content, and
 * createIntent builds the explicit Intent that starts this activity.
 */
package com.zalvalin.projects.core.project.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

/**
 * Displays the Project Creator as a BottomSheet.
 */
class ProjectCreatorActivity : BottomSheetActivity<ProjectCreatorFragment>() {

    /**
     * The arguments Bundle is not passed on; each call yields a fresh fragment.
     */
    override fun createFragment(arguments: Bundle?): ProjectCreatorFragment {
        return ProjectCreatorFragment.create()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ProjectCreatorActivity::class.java)
        }
    }
}
