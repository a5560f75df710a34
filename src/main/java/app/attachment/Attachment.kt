package app.attachment

import app.core.paging.PageSource

/**
 * Sealed type that defines the supported attachment types.
 */
sealed class Attachment : PageSource
