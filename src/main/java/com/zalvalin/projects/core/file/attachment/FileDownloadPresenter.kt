/*
 * Loads a file record by id and hands its download URL and display name to the download presenter.
 * setAttachmentId stores the id and points the interactor at it. The interactor's data reaches
 * FileLoadCallback.onData through the binding made in onInitComponents. onData parses the URL and,
 * if parsing succeeds, passes DownloadParams on. The id is saved with the instance state and
 * restored from it.
 */
package com.zalvalin.projects.core.file.attachment

import android.net.Uri
import android.os.Bundle
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.attachment.AttachmentContract
import com.zalvalin.projects.core.attachment.AttachmentListView
import com.zalvalin.projects.core.download.DownloadContract
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.cache.holder.TickListener
import app.file.FileContract
import timber.log.Timber

class FileDownloadPresenter(
    private val systemFileDownloadPresenter: DownloadContract,
    private val fileInteractor: FileContract<DataCallback<ProjectsFile>>
) : ScreenPresenter<AttachmentContract>(),
    AttachmentListView {

    /**
     * Stays null until setAttachmentId or a restore sets it; loadFile asserts that it is non-null
     * with !!.
     */
    private var fileId: Long? = null

    override fun onInitComponents() {
        bindInteractor(fileInteractor, FileLoadCallback())
    }

    override fun setAttachmentId(attachmentId: Long) {
        fileId = attachmentId
        loadFile()
    }

    private fun startDownload(file: ProjectsFile) {
        // A null Uri means parsing failed and the error dialog has already been shown, so nothing
        // reaches the download presenter.
        val uri = parseDownloadUri(file)
        uri?.let {
            val params = DownloadContract.DownloadParams(it, file.displayName)
            systemFileDownloadPresenter.setDownloadParams(params)
        }
    }

    private fun loadFile() {
        // The id is set before the interactor is enabled, so it is already in place when enabling
        // happens.
        fileInteractor.setVersion(fileId!!)
        fileInteractor.setEnabled(true)
    }

    private fun parseDownloadUri(file: ProjectsFile): Uri? {
        // Any exception from parsing is logged, reported in a confirm dialog whose action does
        // nothing, and turned into null.
        return try {
            Uri.parse(file.downloadUrl)
        } catch (e: Exception) {
            Timber.w(e, "An exception occurred when parsing the URL of the file to download")
            requireView().showConfirm(StringIds.downloadErrorTitle, StringIds.downloadErrorMessage) {}
            null
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        // A null bundle gives null. A bundle without the key gives 0 from getLong rather than
        // null.
        fileId = bundle?.getLong(STATE_FILE_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when an id exists, so a presenter that was never given one saves nothing.
        fileId?.let {
            outState.putLong(STATE_FILE_ID, it)
        }
    }

    override fun getLabel() {
        super.getLabel()
        bindPresenter(systemFileDownloadPresenter)
    }

    /**
     * Passes each loaded file straight to startDownload and ignores ticks.
     */
    private inner class FileLoadCallback : ProcessorBinding(),
        DataCallback<ProjectsFile>,
        TickListener {
        override fun onData(data: ProjectsFile, params: DataParams) {
            startDownload(data)
        }

        override fun onTick(elapsed: Long) {}
    }

    companion object {
        private const val STATE_FILE_ID = "state_file_id"
    }
}
