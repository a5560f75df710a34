/*
 * Shows a milestone's details by hosting a fragment built from MilestoneDetailsArguments, and
 * answers file-selection callbacks by starting FileDetailsActivity for the given file and version.
 */
package com.zalvalin.projects.core.milestone.detail.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsActivity
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerActivity
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.milestone.detail.model.MilestoneDetailsArguments
import kotlin.reflect.KClass

class MilestoneDetailsActivity : EntityDetailsActivity<MilestoneDetailsArguments>(), FileSelectionListener {

    /**
     * Each call builds a new fragment from the milestone arguments it is given.
     */
    override fun createFragment(args: MilestoneDetailsArguments): Fragment {
        return MilestoneDetailsFragment.newFragment(args)
    }

    // Tells the shared entity viewer which activity class shows milestone details
    companion object : EntityViewerActivity<MilestoneDetailsArguments>() {
        /**
         * Kept in one field so the activityClass getter returns the same KClass on every read.
         */
        private val kClass = MilestoneDetailsActivity::class

        override val activityClass: KClass<MilestoneDetailsActivity> get() = kClass
    }

    /**
     * Only the file and version ids are passed, so unlike onFileCopied the file details open with
     * no comment highlighted.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        val args = FileDetailsArguments(fileId, fileVersionId)
        val intent = FileDetailsActivity.createIntent(this, args)
        startActivity(intent)
    }

    /**
     * Opens the file's details with the comment [commentId] shown highlighted.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        startActivity(FileDetailsActivity.createIntent(this, FileDetailsArguments(fileId, fileVersionId, commentId)))
    }
}
