package contentconfig

/**
 * How a list content starts: scrolled to its top while [pinToTop].
 */
data class ContentConfig(val pinToTop: Boolean = true)
