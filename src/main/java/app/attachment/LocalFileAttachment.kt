package app.attachment

/**
 * Attachment that is referenced by the URI of a local file.
 */
data class LocalFileAttachment(val attachmentUri: String) : Attachment()
