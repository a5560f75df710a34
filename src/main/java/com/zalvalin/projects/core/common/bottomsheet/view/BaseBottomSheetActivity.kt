/*
 * Base activity that hosts one Dismissible fragment as a bottom sheet. onCreate sets
 * activity_bottom_sheet as the layout, passes the fragment from getFragment, or null, to the
 * subclass's commitSheetFragment, and then makes the status bar transparent. beginSheetTransaction
 * gives subclasses a transaction that already has the sheet animations and a back stack entry.
 */
package com.zalvalin.projects.core.common.bottomsheet.view

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.dismiss.Dismissible

abstract class BaseBottomSheetActivity<FragmentType> : BaseProjectsActivity()
  where FragmentType : Fragment,
        FragmentType : Dismissible {

    private fun clearStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun installSheetFragment() {
        commitSheetFragment(supportFragmentManager, getFragment<FragmentType>())
    }

    /**
     * The enter animation is sheet_enter and the exit is the platform fade_out; each transaction
     * built here goes on the back stack under TAG_STACK_SHEET_FRAGMENT.
     */
    protected fun beginSheetTransaction(fragmentManager: FragmentManager): FragmentTransaction {
        return fragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.sheet_enter, android.R.anim.fade_out)
            addToBackStack(TAG_STACK_SHEET_FRAGMENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_sheet)
        installSheetFragment()
        clearStatusBarColor()
    }

    protected abstract fun createFragment(arguments: Bundle?): FragmentType

    protected abstract fun commitSheetFragment(fragmentManager: FragmentManager, existingFragment: FragmentType?)

    companion object {
        protected const val TAG_STACK_SHEET_FRAGMENT = "TAG:stack_sheet_fragment"
    }
}
