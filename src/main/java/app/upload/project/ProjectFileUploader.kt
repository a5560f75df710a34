/*
 * Uploads a file and then adds the uploaded result to the current project in a second step.
 * handleUri starts a transfer with a ProjectUploadCallback. When the transfer succeeds, uploadFile
 * sends the repository's add request through sendSimpleDataAsync. onProjectChanged must run before
 * any upload succeeds, because uploadFile reads the id through requireId. Each step has its own
 * retry: a transfer error restarts handleUri, and a failed add reruns only uploadFile.
 */
package app.upload.project

import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.cache.draft.DataSender
import app.cache.draft.EntityIdExtractor
import app.cache.draft.listener.DraftItemListener
import app.entity2.requireId
import app.events.AppEventType
import app.files.FileRepository
import app.interactor.params.DataParams
import app.upload.events.UploadProgressListener
import app.upload.model.UploadNotificationInfo
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.uploader.business.FileUploader

/**
 * Uploads files and adds them to a project.
 */
class ProjectFileUploader constructor(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val filesRepo: FileRepository,
    private val fileTransferManager: FileUploader
) : DataSender<String, Long, ProjectsFile, DraftItemListener<Long, ProjectsFile>>(eventManager),
    FileSource {
    /**
     * -1 until onProjectChanged is called. getProjectId passes it through requireId.
     */
    private var projectId: Long = -1

    /**
     * Inside this class it is read from uploadFile, so the id used is the one in effect when the
     * transfer succeeds, not when it started.
     */
    override fun getProjectId() = projectId.requireId("must set `projectId`")

    /**
     * Uploads the file at the given URI.
     */
    override fun handleUri(uri: Uri, notificationInfo: UploadNotificationInfo) {
        fileTransferManager.upload(uri, ProjectUploadCallback(uri, notificationInfo), notificationInfo)
    }

    /**
     * Adds the uploaded [file] to the project and notifies listeners.
     */
    private fun uploadFile(file: Uri) {
        // The retry lambda repeats only the add step, with no new upload. The Int hash of the URI
        // is widened to Long, so URIs with equal hashes pass the same value.
        this.sendSimpleDataAsync(
            filesRepo.addFileToProject(getProjectId(), file.toString()),
            EntityIdExtractor(),
            { uploadFile(file) },
            null,
            null,
            file.hashCode().toLong(),
            buildKey("add_file_to_project", file)
        )
    }

    /**
     * The URI's string form makes the key specific to each file, so uploading the same file twice
     * produces the same key.
     */
    private fun buildKey(prefix: String, file: Uri) = "$prefix-$file"

    override fun onProjectChanged(value: Long) {
        this.projectId = value
    }

    private inner class ProjectUploadCallback(
        private val uri: Uri,
        private val notificationInfo: UploadNotificationInfo
    ) : UploadProgressListener {
        // Cleanup
        private fun cleanup() {
            fileTransferManager.removeListener(notificationInfo.callbackKey, this)
        }

        override fun onProgress(progress: Int) {
        }

        override fun onError(exception: Exception) {
            cleanup()
            // Uses the default params. The retry calls handleUri again, which starts a new
            // transfer with a new callback.
            onSendError(exception, DataParams.FACTORY.defaultParams(), buildKey("upload_file", uri),
                { handleUri(uri, notificationInfo) }, null, null)
        }

        /**
         * Nothing is added to the project here. That happens only from onSuccess.
         */
        override fun onComplete() {
            cleanup()
        }

        override fun onSuccess(uri: Uri) {
            cleanup()
            // This uri is the one passed by the transfer manager and shadows the constructor's
            // uri. That result is what gets added to the project.
            uploadFile(uri)
        }
    }
}
