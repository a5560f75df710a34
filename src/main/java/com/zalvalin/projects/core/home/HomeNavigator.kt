/*
 * Keeps one root navigation fragment per home tab in a single container, finds each by a tag built
 * from the tab, and shows the selected root while hiding the others. setCurrentTab (or
 * restoreState) calls showTab, which finds or creates the root, attaches and shows it, and then
 * hides every other tab root in one synchronous transaction. showTab also sets visibleFragment,
 * which navigateTo needs, so a tab must be shown before navigating. Every transaction is skipped
 * when the manager's state is already saved; FragmentCommitReporter reports those cases instead.
 * saveState and restoreState store and read currentTab under one bundle key.
 */
package com.zalvalin.projects.core.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zalvalin.projects.core.common.view.navigation.RootNavigationFragment
import com.zalvalin.projects.core.util.FragmentCommitReporter

class HomeNavigator(
    private val fragmentManager: FragmentManager,
    private val fragmentAdapter: HomeTabFragmentFactory,
    private val containerId: Int,
    private val initialTab: HomeTab
) {
    /**
     * hasChildFragments returns false for a root that is not added, so only a live root that
     * already holds content counts as filled.
     */
    companion object TabTags {
        private fun hasChildFragments(fragment: Fragment): Boolean {
            if (fragment.isAdded) {
                return fragment.childFragmentManager.fragments.isNotEmpty()
            }
            return false
        }

        /**
         * The prefix must match the literal filter in removeOtherTabFragments, which finds tab
         * roots by this prefix.
         */
        fun tagFor(tab: HomeTab): String {
            return "projects-home-navigation-tab-$tab"
        }
    }

    /**
     * Null until showTab first runs.
     */
    private var visibleFragment: RootNavigationFragment? = null

    /**
     * Returns 0 when the tab has no root fragment.
     */
    private fun getBackStackCount(tab: HomeTab): Int {
        return findChildManager(tab)?.backStackEntryCount ?: 0
    }

    private fun findChildManager(tab: HomeTab): FragmentManager? {
        return findTabFragment(tab)?.childFragmentManager
    }

    /**
     * Returns null when nothing has the tag, and throws when the tagged fragment is of another
     * type.
     */
    private fun findRootFragment(tag: String): RootNavigationFragment? {
        return (fragmentManager.findFragmentByTag(tag)?.also {
            if (it !is RootNavigationFragment) {
                throw IllegalStateException(
                    "The root Fragment for tag: '$tag' must be of type ${RootNavigationFragment::class.java.simpleName}"
                )
            }
        }) as RootNavigationFragment?
    }

    /**
     * An existing root is returned unchanged, so hide only applies to a new root. When state is
     * saved, the new root is returned without ever being added. commit runs later, so showTab
     * flushes it before the fragment list is read.
     */
    private fun getOrCreateRootFragment(tab: HomeTab, hide: Boolean): RootNavigationFragment {
        val tag = tagFor(tab)
        var rootFragment = findRootFragment(tag)
        if (rootFragment == null) {
            rootFragment = RootNavigationFragment.create()
            rootFragment.setRootFragment(fragmentAdapter.createFragment(tab))
            if (fragmentManager.isStateSaved) {
                FragmentCommitReporter.reportCommitAfterStateSaved()
            } else {
                val tx = fragmentManager.beginTransaction()
                tx.add(containerId, rootFragment, tag)
                if (hide) {
                    tx.hide(rootFragment)
                }
                tx.commit()
            }
        }
        return rootFragment
    }

    // Hides the root fragments of every home tab except the given one.
    private fun removeOtherTabFragments(transaction: FragmentTransaction, tab: HomeTab) {
        val lingeringFragments = fragmentManager.fragments
            .filter { fragment ->
                val name = fragment.tag
                name?.startsWith("projects-home-navigation-tab-") == true
                        && name != tagFor(tab)
            }
        lingeringFragments.let {
            if (it.isNotEmpty()) {
                it.forEach { fragment ->
                    transaction.hide(fragment)
                }
            }
        }
    }

    /**
     * refresh means the tab was re-selected; a filled root then keeps its current state and no
     * transaction runs.
     */
    private fun showTab(tab: HomeTab, refresh: Boolean) {
        val rootFragment = getOrCreateRootFragment(tab, false)
        visibleFragment = rootFragment
        if (refresh && hasChildFragments(rootFragment)) {
            return
        }
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            fragmentManager.beginTransaction().apply {
                attach(rootFragment)
                show(rootFragment)
            }.commit()
        }
        // State is checked again because the previous commit may have been skipped or the state
        // may have changed since.
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            // Flushes the queued add and attach commits so that fragmentManager.fragments includes
            // the new root before other tabs are filtered.
            fragmentManager.executePendingTransactions()
            fragmentManager.beginTransaction().apply {
                removeOtherTabFragments(this, tab)
                show(rootFragment)
                // Back pops the shown tab's own stack (a project hub, a task list) before home's.
                setPrimaryNavigationFragment(rootFragment)
            }.commitNow()
        }
    }

    /**
     * Does nothing when the tab has no root yet.
     */
    private fun detachTab(transaction: FragmentTransaction, tab: HomeTab) {
        findTabFragment(tab)?.let(transaction::detach)
    }

    private fun findTabFragment(tab: HomeTab): RootNavigationFragment? {
        return fragmentManager
            .findFragmentByTag(tagFor(tab)) as RootNavigationFragment?
    }

    /**
     * setCurrentTab sets this before showTab runs, so it changes even if the transactions are
     * skipped.
     */
    var currentTab: HomeTab = initialTab
        private set

    /**
     * Clears the whole child back stack of the tab, down to its root content. Does nothing when
     * the tab has no root.
     */
    fun popToRoot(tab: HomeTab) {
        findChildManager(tab)?.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    fun getTabFragment(tab: HomeTab): Fragment? {
        return findTabFragment(tab)?.getTopFragment()
    }

    /**
     * Also true when the current tab has no root fragment.
     */
    fun isOnRootTab(): Boolean {
        return  getBackStackCount(currentTab) == 0
    }

    /**
     * Throws when no tab has been shown yet.
     */
    fun navigateTo(fragment: Fragment, tag: String) {
        visibleFragment?.showFragment(fragment, tag)
                ?: throw IllegalArgumentException("Trying to navigate when current Fragment is null")
    }

    fun saveState(outState: Bundle?) {
        outState?.putSerializable("key_current_tab", currentTab)
    }

    /**
     * Creates the tab's root hidden without changing currentTab or visibleFragment, so the tab is
     * ready before it is selected.
     */
    fun openTab(tab: HomeTab) {
        getOrCreateRootFragment(tab, true)
    }

    /**
     * Detaches the roots of all tabs in one commit; tabs without a root are skipped.
     */
    fun detachAllTabs() {
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            fragmentManager.beginTransaction().apply {
                HomeTab.values().forEach {
                    detachTab(this, it)
                }
            }.commit()
        }
    }

    /**
     * Falls back to initialTab for a null bundle or a missing key. If that equals currentTab,
     * setCurrentTab treats it as a refresh.
     */
    fun restoreState(savedInstance: Bundle?) {
        val stateTab = savedInstance?.getSerializable("key_current_tab")
            ?: initialTab
        setCurrentTab(stateTab as HomeTab)
    }

    /**
     * refresh is computed before assignment: with currentTab A, setCurrentTab(A) gives true and
     * setCurrentTab(B) gives false.
     */
    fun setCurrentTab(tabIndex: HomeTab) {
        val refresh = tabIndex == currentTab
        currentTab = tabIndex
        this.showTab(tabIndex, refresh)
    }
}
