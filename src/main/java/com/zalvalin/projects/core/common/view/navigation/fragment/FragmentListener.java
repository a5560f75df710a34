/*
 * Notified when a FragmentSwitcher is added or removed.
 */
package com.zalvalin.projects.core.common.view.navigation.fragment;

public interface FragmentListener {

	void onFragmentAdded(FragmentSwitcher fragment);

	void onFragmentRemoved(FragmentSwitcher fragment);
}
