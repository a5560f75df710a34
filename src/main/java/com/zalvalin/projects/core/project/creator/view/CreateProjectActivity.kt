/*
 * Activity that shows CreateProjectFragment in a bottom sheet. createIntent builds an explicit
 * intent with no extras, and createFragment ignores the arguments bundle it is given.
 */
package com.zalvalin.projects.core.project.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity

class CreateProjectActivity : BottomSheetActivity<CreateProjectFragment>() {
    override fun createFragment(arguments: Bundle?): CreateProjectFragment = CreateProjectFragment.newInstance()

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CreateProjectActivity::class.java)
    }
}
