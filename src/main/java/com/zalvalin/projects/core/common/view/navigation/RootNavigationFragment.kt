/*
 * Keeps a stack of child fragments in one container and decides which of them are visible. The
 * root set through setRootFragment is placed on first view creation, and showFragment pushes
 * further fragments with back stack entries. Each back stack change and each reveal runs
 * updateFragments, which shows the kept top fragments at once and posts the hiding of the lower
 * ones to the handler. Hiding this fragment, saving state and destruction drop those posted tasks.
 * If the child manager has already saved its state, a transaction is skipped and reported.
 */
package com.zalvalin.projects.core.common.view.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.concurrent.MainHandler
import com.zalvalin.projects.core.CoreConstants
import com.zalvalin.projects.core.ExtraResourceIds
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.common.view.control.Dismissible
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentListener
import com.zalvalin.projects.core.common.view.navigation.fragment.FragmentSwitcher
import com.zalvalin.projects.core.common.view.navigation.fragment.HiddenStateDispatcher
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.util.FragmentCommitReporter

/**
 * Hosts a stack of child fragments. When hidden it hides every child. When shown again it shows
 * the top fragments and hides the rest after the transition.
 */
open class RootNavigationFragment(
    private val hiddenStateChangeDelegate: HiddenStateDispatcher = HiddenStateDispatcher()
) : Fragment(), FragmentListener {

    companion object {
        fun create(): RootNavigationFragment = RootNavigationFragment()
    }

    /**
     * Holds only the delayed hide tasks, so clearing all its callbacks cancels every pending hide.
     */
    private val handler = MainHandler()

    private var rootFragment: Fragment? = null

    /**
     * Null until onAttach, and the delayed hide unwraps it with !!, so that hide must not be
     * posted before attach.
     */
    private var animationDuration: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        animationDuration = resources.getInteger(ExtraResourceIds.animationDuration)

        // Pushes from showFragment and pops by back both land here and split the stack again.
        childFragmentManager.addOnBackStackChangedListener { updateFragments() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds2.fragmentRootNavigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore the child manager brings back its own children, so the root is placed only on
        // first creation and must be set by then.
        if (savedInstanceState == null) {
            val root = rootFragment ?: throw IllegalStateException("No root fragment set, something has gone wrong")
            // Committing after state is saved would throw, so the transaction is dropped and
            // reported.
            if (childFragmentManager.isStateSaved) {
                FragmentCommitReporter.reportCommitAfterStateSaved()
            } else {
                childFragmentManager.beginTransaction().apply {
                    replace(NavigationDefaults.getDefaultTab(), root)
                    commit()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelPendingUpdates()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switchers hear of the change before the children are hidden or shown.
        hiddenStateChangeDelegate.showFragment(this, hidden)

        if (hidden) {
            removeAllChildFragments()
        } else {
            updateFragments()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A hide firing after this point would meet saved state, so it is dropped here.
        cancelPendingUpdates()
    }

    /**
     * The dispatcher subscribes a switcher on onFragmentRemoved and unsubscribes it on
     * onFragmentAdded.
     */
    override fun onFragmentAdded(listener: FragmentSwitcher) {
        hiddenStateChangeDelegate.onFragmentAdded(listener)
    }

    override fun onFragmentRemoved(listener: FragmentSwitcher) {
        hiddenStateChangeDelegate.onFragmentRemoved(listener)
    }

    /**
     * Returns how many fragments at the top of the list stay visible: everything from the first
     * dismissible fragment onwards, or only the top one if there is none.
     */
    private fun findSplitIndex(fragments: List<Fragment>): Int {
        var count = 0
        for (it in fragments) {
            if (it is Dismissible && it.isDismissible()) {
                // For [A, B, C, D] with C the lowest dismissible, count is 2 and the result is 4 -
                // 2 = 2; an empty list gives 1.
                return fragments.size - count
            }
            count++
        }
        return 1
    }

    private fun removeAllChildFragments() {
        // Cancels first so a queued removal does not act on fragments being hidden here.
        cancelPendingUpdates()

        if (childFragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            // Hidden, not removed: updateFragments shows the top ones again when the tab is shown.
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.fragments.forEach { hide(it) }
                commitNow()
            }
        }
    }

    /**
     * Hides after twice the animation duration, so 300 ms gives 600 ms; the saved-state check runs
     * when the task fires, not when it is posted.
     */
    private fun removeFragmentsDelayed(fragments: List<Fragment>) {
        // Delayed so the transition animation can finish first
        handler.postDelayed({
            if (childFragmentManager.isStateSaved) {
                FragmentCommitReporter.reportCommitAfterStateSaved()
            } else {
                childFragmentManager.beginTransaction().apply {
                    fragments.forEach { hide(it) }
                    commitNow()
                }
            }
        }, animationDuration!! * 2L)
    }

    private fun cancelPendingUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun updateFragments() {
        cancelPendingUpdates()

        val currentFragments = childFragmentManager.fragments
        val split = findSplitIndex(currentFragments)
        // With split 2 on [A, B, C, D], A and B are hidden and C and D are kept; back shows them again.
        val fragmentsForRemoval = currentFragments.dropLast(split)
        val fragmentsToKeep = currentFragments.takeLast(split)

        // Both lists are empty only when there are no children, since findSplitIndex never returns
        // less than 1.
        if (fragmentsForRemoval.isEmpty() && fragmentsToKeep.isEmpty()) return

        if (childFragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            childFragmentManager.beginTransaction().apply {
                fragmentsToKeep.forEach { show(it) }
                commit()
            }
        }

        removeFragmentsDelayed(fragmentsForRemoval)
    }

    fun getTopFragment(): Fragment? = childFragmentManager.fragments.lastOrNull()

    fun showFragment(fragment: Fragment, tag: String) {
        if (childFragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            childFragmentManager.beginTransaction().apply {
                // The order is enter, exit, pop enter, pop exit; the 0 leaves the fragment
                // revealed by back without an animation.
                setCustomAnimations(
                    HomeActivity.transitionAnimation,
                    CoreConstants.exitAnimation,
                    0,
                    CoreConstants.popExitAnimation
                )
                // Back then pops this add, and the back stack listener runs updateFragments again.
                addToBackStack(null)
                // Added over the current fragments rather than replacing them, so they stay in the
                // manager and can be shown again.
                add(NavigationDefaults.getDefaultTab(), fragment, tag)
                commit()
            }
        }
    }

    fun setRootFragment(fragment: Fragment?) {
        rootFragment = fragment
    }
}
