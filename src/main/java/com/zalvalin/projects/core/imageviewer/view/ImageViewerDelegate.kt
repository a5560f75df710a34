package com.zalvalin.projects.core.imageviewer.view

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import args.ImageViewerArgs

/**
 * Shows a screen's images in the image viewer, in the container [containerId]: the one at the
 * start position, through the same launcher as a file's preview.
 */
internal class ImageViewerDelegate(@IdRes containerId: Int, fragmentManagerProvider: () -> FragmentManager) {

    private val launcher = VersionedImageViewerLauncher(containerId, fragmentManagerProvider)

    fun showImages(images: List<ImageViewerArgs.Image>, initialPosition: Int) {
        val image = images[initialPosition]
        launcher.show(image.url, image.fileName)
    }
}
