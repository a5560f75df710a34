/*
 * Fans a fragment's hidden-state change out to every subscribed FragmentSwitcher in subscription
 * order. onFragmentRemoved subscribes a switcher and onFragmentAdded unsubscribes it, and a
 * switcher subscribed twice is called twice.
 */
package com.zalvalin.projects.core.common.view.navigation.fragment

import androidx.fragment.app.Fragment

class HiddenStateDispatcher : FragmentListener,
    FragmentSwitcher {

    private val listeners = mutableListOf<FragmentSwitcher>()

    override fun showFragment(fragment: Fragment, hidden: Boolean) {
        listeners.forEach { it.showFragment(fragment, hidden) }
    }

    override fun onFragmentAdded(listener: FragmentSwitcher) {
        listeners.remove(listener)
    }

    override fun onFragmentRemoved(listener: FragmentSwitcher) {
        listeners.add(listener)
    }
}
