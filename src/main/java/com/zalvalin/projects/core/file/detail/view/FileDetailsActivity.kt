/*
 * Hosts a file's details screen: createFragment builds the details fragment from the launch
 * arguments, and the companion object supplies the activity class used to build intents for this
 * screen. As a FileSelectionListener, it reacts to a move or copy reported by the hosted content
 * by starting this same screen again for the resulting ids.
 */
package com.zalvalin.projects.core.file.detail.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsActivity
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerActivity
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import kotlin.reflect.KClass

class FileDetailsActivity :
        EntityDetailsActivity<FileDetailsArguments>(),
        FileSelectionListener {

    override fun createFragment(args: FileDetailsArguments): Fragment {
        return FileDetailsFragment.newFragment(args)
    }

    companion object : EntityViewerActivity<FileDetailsArguments>() {
        override val activityClass: KClass<FileDetailsActivity> = FileDetailsActivity::class
    }

    /**
     * Builds the intent through the companion's createIntent with no comment id, then starts this
     * screen for the moved file.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        startActivity(createIntent(this, FileDetailsArguments(fileId, fileVersionId)))
    }

    /**
     * Opens the file's details with the comment [itemId] shown highlighted.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, itemId: Long) {
        startActivity(createIntent(this, FileDetailsArguments(fileId, fileVersionId, itemId)))
    }
}
