/*
 * Exposes a fixed default tab as a view id resource from R.
 */
package com.zalvalin.projects.core.common.view.navigation;

import com.zalvalin.projects.core.R;

public final class NavigationDefaults {

	private static final int DEFAULT_TAB = R.id.five;

	public static int getDefaultTab() {
		return DEFAULT_TAB;
	}
}
