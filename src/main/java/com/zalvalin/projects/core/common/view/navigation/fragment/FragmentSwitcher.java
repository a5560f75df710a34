package com.zalvalin.projects.core.common.view.navigation.fragment;

import androidx.fragment.app.Fragment;

/**
 * Interface to replace current content with another.
 */
public interface FragmentSwitcher {

	/**
	 * Show a fragment.
	 *
	 * @param fragment The {@link Fragment} to show.
	 * @param animated Whether the change is animated.
	 */
	void showFragment(Fragment fragment, boolean animated);
}
