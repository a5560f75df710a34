package strings

/** The text, or "" for none. */
fun CharSequence?.toStringOrEmpty(): String = this?.toString() ?: ""
