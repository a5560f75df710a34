/*
 * Shows one message by handing its MessageDetailsArguments to a MessageDetailsFragment, and reacts
 * to file selection by opening FileDetailsActivity. The companion object extends
 * EntityViewerActivity, so callers build this screen's Intent through
 * MessageDetailsActivity.newIntent, which delegates to the inherited createIntent. Both file
 * callbacks start file details for the given file id and version.
 */
package com.zalvalin.projects.core.message.detail.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsActivity
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerActivity
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.detail.view.FileDetailsActivity
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.message.convert.MessageDetailsArguments

/**
 * Single message activity that hosts the [MessageDetailsFragment].
 */
class MessageDetailsActivity : EntityDetailsActivity<MessageDetailsArguments>(), FileSelectionListener {

    companion object : EntityViewerActivity<MessageDetailsArguments>() {

        /**
         * Set to this class so the inherited viewer code builds Intents that target
         * MessageDetailsActivity.
         */
        public override val activityClass = MessageDetailsActivity::class

        override fun newIntent(context: Context, args: MessageDetailsArguments): Intent {
            return super.createIntent(context, args)
        }
    }

    /**
     * Receives the same arguments the Intent was built with and passes them unchanged to the
     * fragment.
     */
    override fun createFragment(args: MessageDetailsArguments): Fragment = MessageDetailsFragment.newInstance(args)

    /**
     * Leaves commentId unset, so FileDetailsArguments uses its own default for it, unlike
     * onFileCopied.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        startActivity(
            FileDetailsActivity.createIntent(
                this,
                FileDetailsArguments(
                    fileId = fileId,
                    fileVersionId = fileVersionId
                )
            )
        )
    }

    /**
     * Opens file details for the file's id and version with the comment [commentId] shown.
     */
    override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
        startActivity(
            FileDetailsActivity.createIntent(
                this,
                FileDetailsArguments(
                    fileId = fileId,
                    fileVersionId = fileVersionId,
                    commentId = commentId
                )
            )
        )
    }
}
