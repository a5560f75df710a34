/*
 * Chooses the viewer fragment by platform level. On API 28 (P) and above it builds a
 * FrescoImageViewerFragment, and below that a LegacyFrescoImageViewerFragment. It passes the same
 * url, fileName and optional transition ImageView to either one.
 */
package com.zalvalin.projects.core.imageviewer.view

import android.os.Build
import android.widget.ImageView
import androidx.fragment.app.FragmentManager

/**
 * Implementation of the [ImageViewerLauncher] abstract class that handles the construction of
 * the [TeamworkImageViewerFragment].
 */
internal class VersionedImageViewerLauncher(containerId: Int, fragmentManagerProvider: () -> FragmentManager)
    : ImageViewerLauncher(containerId, fragmentManagerProvider) {

    override fun createFragment(url: String, fileName: String, imageView: ImageView?): TeamworkImageViewerFragment {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FrescoImageViewerFragment.createViewer(url, fileName, imageView)
        } else {
            LegacyFrescoImageViewerFragment.createViewer(url, fileName, imageView)
        }
    }
}
