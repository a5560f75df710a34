package app.attachment

/**
 * The single Attachment that stands for none (it clears a draft's attachment).
 */
object EmptyCreator : Attachment()
