package com.zalvalin.projects.core.image;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.zalvalin.projects.core.download.PermissionStore;

/**
 * Loads full images from a Uri, opens or shares that Uri, and also acts as a PermissionStore.
 */
public interface ImageLoader extends PermissionStore {

	void setPlaceholderRes(@DrawableRes int placeholderId);

	@SuppressWarnings("PMD.ShortMethodName")
	void loadImage(Uri uriToLoad);

	void openInExternalApp(Uri uriToLoad);

	void shareUri(Uri uriToLoad);

	@SuppressWarnings("PMD.PackageCase")
	interface ImageTarget {
		@SuppressWarnings("PMD.ShortMethodName")
		ImageView getImageView();
	}
}
