package com.zalvalin.projects.core.common.view.navigation;

import android.net.Uri;

/**
 * Opens a Uri without exposing how the navigation is carried out.
 */
public interface UriNavigator {

	/**
	 * Opens the target URI.
	 */
	@SuppressWarnings("PMD.ShortMethodName")
	void openUri(Uri uri);
}
