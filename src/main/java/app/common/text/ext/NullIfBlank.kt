package app.common.text.ext

/**
 * The text itself, or null when it is empty or whitespace only.
 */
fun CharSequence.nullIfBlank(): CharSequence? = if (isBlank()) null else this
