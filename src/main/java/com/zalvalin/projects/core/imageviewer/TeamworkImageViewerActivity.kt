/*
 * Shows a list of images in a viewer hosted in this activity's container, and finishes the
 * activity when the viewer's back stack empties. onCreate builds an ImageViewerDelegate bound to
 * the container id. On a fresh start it reads ImageViewerArgs and shows the images, then registers
 * the activity as back stack listener.
 */
package com.zalvalin.projects.core.imageviewer

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import args.ImageViewerArgs
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsActivity
import com.zalvalin.projects.core.imageviewer.view.ImageViewerDelegate
import navigation.BaseScreenCompanion
import navigation.MessageArgsReader

/**
 * Activity that hosts the image viewer.
 */
class TeamworkImageViewerActivity : BaseProjectsActivity(), FragmentManager.OnBackStackChangedListener {

    companion object : BaseScreenCompanion(TeamworkImageViewerActivity::class)

    private val containerResId = R.id.image_viewer_container
    private lateinit var imageViewerDelegate: ImageViewerDelegate

    override fun getContainerId(): Int {
        return containerResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        imageViewerDelegate = ImageViewerDelegate(getContainerId()) {
            supportFragmentManager
        }

        // After recreation the fragment manager restores its own fragments and back stack, so the
        // args are read and shown only on first creation.
        if (savedInstanceState == null) {
            MessageArgsReader.lazyArgs<ImageViewerArgs>(this).value.apply {
                imageViewerDelegate.showImages(images, initialPosition)
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    // Closes the screen once the last viewer entry has been popped.
    override fun onBackStackChanged() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
            // Passing 0 for both the enter and the exit animation closes the screen without a
            // transition.
            overridePendingTransition(0, 0)
        }
    }
}
