/*
 * Loads one project file and caches it for listeners through EventAwareCache. The file can be
 * addressed by file id or by file version id. Both ids are observable properties that start at -1,
 * and createFileRequest prefers the file id, falling back to the version id. Enabling, pausing (as
 * a prefetch) and a comment created on the current file version each issue a request. Every
 * delivered file writes its ids back before listeners are notified. Subclasses react to id changes
 * through the two protected hooks.
 */
package app.file

import app.broadcast.BroadcastDispatcher
import app.comments.event.CommentCreatedEvent
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.files.FileRepository
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.file.ProjectsFile
import data.access.event.ProjectEntityEvent
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

open class ProjectsFileInteractor<Listener : DataCallback<ProjectsFile>>(eventManager: BroadcastDispatcher<AppEventType>, private val fileRepo: FileRepository) : EventAwareCache<ProjectsFile, Listener>(eventManager),
    FileContract<Listener> {
    /**
     * -1 marks an id as unset, and FileVersionIdProperty treats that value specially.
     */
    private val fileIdProperty = FileIdProperty(-1L)
    private val fileVersionIdProperty = FileVersionIdProperty(-1L)

    var fileId: Long
        get() = fileIdProperty.getValue(this, ProjectsFileInteractor<Listener>::fileId)
        set(value) = fileIdProperty.setValue(this, ProjectsFileInteractor<Listener>::fileId, value)

    var fileVersionId: Long
        get() = fileVersionIdProperty.getValue(this, ProjectsFileInteractor<Listener>::fileVersionId)
        set(value) = fileVersionIdProperty.setValue(this, ProjectsFileInteractor<Listener>::fileVersionId, value)

    // The contract's names for the two ids: "version" is the file id, "size" the file version id.
    override fun setVersion(versionId: Long) { fileId = versionId }

    override fun getVersion(): Long = fileId

    override fun setSize(fileSize: Long) { fileVersionId = fileSize }

    override fun getSize(): Long = fileVersionId

    /**
     * Called after fileId takes a different value, including its first change away from -1.
     */
    protected open fun onFileIdChanged(value: Long) {
        // nothing
    }

    /**
     * Called only when the version id moves between two values that are both not -1. For example,
     * 10 to 11 fires it, but -1 to 10 or 10 to -1 does not.
     */
    protected open fun onFileVersionIdChanged(value: Long) {
        // nothing
    }

    //<editor-fold desc="Events">
    private fun onCommentCreated(event: CommentCreatedEvent) {
        // Reloads only when the new comment's parent is this file's current version id with the
        // type "file".
        if (event.matchesParent(fileVersionId, "file")) {
            loadFile(true)
        }
    }

    private fun handleCommentEvent(event: ProjectEntityEvent<*>) {
        if (event.isOfClass(Comment::class)) {
            @Suppress("UNCHECKED_CAST")
            onCommentCreated(event as CommentCreatedEvent)
        }

    }

    override fun onEntityCreated(event: ProjectEntityEvent<*>) {
        super.onEntityCreated(event)
        handleCommentEvent(event)
    }
    //</editor-fold>

    private fun createFileRequest(): DataRequest.DataRequestBuilder<ProjectsFile> {
        // Precondition: fileId or fileVersionId must pass isValidEntityId. Otherwise setEnabled,
        // pause and comment-triggered reloads throw IllegalArgumentException.
        if (BusinessIdEntity.isValidEntityId(fileId)) {
            return fileRepo.getFile(fileId)
        }
        if (BusinessIdEntity.isValidEntityId(fileVersionId)) {
            return fileRepo.getFileForVersion(fileVersionId)
        }
        throw IllegalArgumentException("No `fileId` or `fileVersionId` passed to ${className()}")
    }

    //<editor-fold desc="Data Flow">
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        loadFile(enabled)
    }

    override fun refresh() {
        super.refresh()
        // Clears the version id after the base refresh. The property's -1 rule keeps the change
        // hook from firing for this reset.
        fileVersionId = -1L
    }

    override fun pause() {
        super.pause()
        val prefetchRequest = createFileRequest()
        // The ":prefetch" suffix gives this request a key separate from the "getFile(id)" key that
        // loadFile uses.
        executeRequestSimple(prefetchRequest, "getFile($fileId):prefetch")
    }

    override fun onPreDataDelivered(data: ProjectsFile, dataParams: DataParams, callbacksKey: String) {
        // A file loaded by version id gets its file id filled in here, so later requests go by
        // file id. The version id is always overwritten with the delivered one, which can fire
        // onFileVersionIdChanged.
        if (!BusinessIdEntity.isValidEntityId(this.fileId)) {
            this.fileId = data.id
        }
        this.fileVersionId = data.versionId
        super.onPreDataDelivered(data, dataParams, callbacksKey)
    }

    private fun loadFile(enabled: Boolean) {
        val request = createFileRequest()
        executeRequestWithFlag(request, "getFile($fileId)", enabled)
    }
    //</editor-fold>

    private inner class FileIdProperty(initialValue: Long) : ObservableProperty<Long>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            if (newValue != oldValue) {
                onFileIdChanged(newValue)
            }
        }
    }

    private inner class FileVersionIdProperty(initialValue: Long) : ObservableProperty<Long>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            if (newValue != oldValue) {
                if (oldValue != -1L && newValue != -1L) {
                    onFileVersionIdChanged(newValue)
                }
            }
        }
    }
}
