package app.text

/**
 * Null for whitespace-only text, the text itself otherwise, as [NullableStrings.stringOrNull].
 */
fun String.stringOrNull(): String? = NullableStrings.stringOrNull(this)
