package com.zalvalin.projects.core.imageviewer.view

import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.image.ImageLoader
import com.zalvalin.projects.core.util.FragmentCommitReporter

/**
 * Class that responds to `show` calls by preparing the [TeamworkImageViewerFragment], performing the
 * [FragmentTransaction], and showing the [TeamworkImageViewerFragment].
 *
 * @param containerId Non-null [Int] that is a valid [ViewGroup.id].
 * @param fragmentManagerProvider Non-null [FragmentManager] provider.
 */
internal abstract class ImageViewerLauncher(
    @IdRes private val containerId: Int,
    private val fragmentManagerProvider: () -> FragmentManager
) {
    private var imageViewProvider: ImageLoader.ImageTarget? = null

    /**
     * The provider is called on every access, so the current manager is always used.
     */
    private val fragmentManager: FragmentManager
        get() = fragmentManagerProvider()

    /**
     * Null when no image target is set, and then the fragment is created without a source view.
     */
    private val imageView: ImageView?
        get() = imageViewProvider?.imageView

    /**
     * Displays the [TeamworkImageViewerFragment] to the user.
     *
     * @param url Non-null [String] to be loaded.
     * @param fileName Non-null [String] representing the file name of the [url].
     */
    fun show(url: String, fileName: String) {
        // The fragment is built before the state check, so it is created even when it cannot be
        // committed.
        val fragment = createFragment(url, fileName, imageView)
        val fragmentManager = fragmentManager

        // A commit after state is saved would throw, so it is reported and the viewer is not
        // shown.
        if (fragmentManager.isStateSaved) {
            FragmentCommitReporter.reportCommitAfterStateSaved()
        } else {
            val transaction = fragmentManager.beginTransaction()

            transaction.replace(containerId, fragment)
            // dismissFromStack pops back to this tag, so both must stay in step.
            transaction.addToBackStack("BACKSTACK_TAG_IMAGE_VIEWER")
            transaction.commit()
        }
    }

    abstract fun createFragment(url: String, fileName: String, imageView: ImageView?): TeamworkImageViewerFragment
}
