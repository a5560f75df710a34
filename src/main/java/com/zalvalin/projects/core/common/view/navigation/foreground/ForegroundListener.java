package com.zalvalin.projects.core.common.view.navigation.foreground;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The wildcard type makes the children list effectively read-only to listeners.
 */
public interface ForegroundListener {

	/**
	 * Hierarchy changed.
	 *
	 * @param foregroundActivity Current resumed activity.
	 * @param foregroundChildren Current active fragment hierarchy in that activity.
	 */
	void onForegroundChanged(Activity foregroundActivity, List<? extends Fragment> foregroundChildren);
}
