package app.attachment

/**
 * Attachment that has been uploaded and is referenced by a pending attachment ref.
 */
data class UploadedFileAttachment(val pendingAttachmentRef: String) : Attachment()
