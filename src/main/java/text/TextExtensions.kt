package text

object TextExtensions {

    /** The text, or "" for none. */
    fun asString(text: CharSequence?): String = text?.toString() ?: ""
}
