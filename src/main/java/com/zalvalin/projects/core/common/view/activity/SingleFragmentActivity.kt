package com.zalvalin.projects.core.common.view.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.view.BaseProjectsActivity

/**
 * A base class for a [BaseProjectsActivity] which shows a single [Fragment]. The [Fragment] is
 * created from the arguments passed in the intent which started this activity.
 */
abstract class SingleFragmentActivity<ArgumentsType : Parcelable> : BaseProjectsActivity() {

    private val containerId = ResourceIdConstants.resourceIdSmallV2
    abstract fun createFragment(args: ArgumentsType): Fragment

    private fun showInitialFragment() {
        val args = getTypedArgumentsFromIntent<ArgumentsType>()
        val f = createFragment(args)
        addFragment(f)
    }

    override fun getContainerId(): Int = containerId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding another here would show it twice.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        // Runs on every creation, including restores, and always after the initial fragment has
        // been added.
        initScreen(savedInstanceState)
    }
}
