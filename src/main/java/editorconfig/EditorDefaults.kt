package editorconfig

/**
 * The comment editor's settings beyond its look: the editor starts empty and with no formatting.
 */
object EditorDefaults {
    fun defaultOptions(): Map<String, Any> = emptyMap()
}
