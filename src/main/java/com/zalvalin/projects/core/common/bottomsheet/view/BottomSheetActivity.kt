/*
 * Default bottom sheet host: it attaches the fragment that is already present, or adds a new one
 * built from the intent extras, and routes Back to the fragment's dismiss.
 */
package com.zalvalin.projects.core.common.bottomsheet.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.dismiss.Dismissible

abstract class BottomSheetActivity<FragmentType> : BaseBottomSheetActivity<FragmentType>()
        where FragmentType : Fragment,
              FragmentType : Dismissible {

    override fun commitSheetFragment(fragmentManager: FragmentManager, existingFragment: FragmentType?) {
        val transaction = beginSheetTransaction(fragmentManager)

        // Reusing the existing fragment avoids adding a second copy; a new one goes into
        // main_container under getFragmentTag.
        if (existingFragment != null) {
            transaction.attach(existingFragment)
        } else {
            val fragment = createFragment(intent.extras)
            transaction.add(R.id.main_container, fragment, getFragmentTag())
        }

        transaction.commit()
    }

    /**
     * super is not called, so Back never finishes the activity directly; if no fragment is found,
     * it does nothing.
     */
    override fun onBackPressed() {
        getFragment<FragmentType>()?.dismiss()
    }
}
