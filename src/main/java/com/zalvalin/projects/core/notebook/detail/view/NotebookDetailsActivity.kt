/*
 * Shows a notebook's details by hosting the fragment that the shared entity-details base asks for,
 * built from the screen's arguments. As the file selection listener, the activity turns both file
 * callbacks into a start of FileDetailsActivity with the file and version ids.
 */
package com.zalvalin.projects.core.notebook.detail.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsActivity
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerActivity
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.notebook.model.NotebookDetailsArguments
import kotlin.reflect.KClass

class NotebookDetailsActivity : EntityDetailsActivity<NotebookDetailsArguments>(),
    FileSelectionListener {

    /**
     * Called by the base with the parsed arguments, which are handed unchanged to the fragment
     * factory.
     */
    override fun createFragment(args: NotebookDetailsArguments): Fragment {
        return NotebookDetailsFragment.newFragment(args)
    }

    /**
     * Opens the file's details for the given file and version, without a comment id.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        startActivity(
            FileDetailsActivity.createIntent(
                this,
                FileDetailsArguments(fileId, fileVersionId)
            )
        )
    }

    /**
     * Opens the file's details with the comment [commentId] shown highlighted.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        startActivity(
            FileDetailsActivity.createIntent(
                this,
                FileDetailsArguments(fileId, fileVersionId, commentId)
            )
        )
    }

    /**
     * The companion gives the generic viewer base the concrete activity class, so the shared code
     * works with this screen.
     */
    companion object : EntityViewerActivity<NotebookDetailsArguments>() {
        override val activityClass: KClass<NotebookDetailsActivity> = NotebookDetailsActivity::class
    }
}
