package shortcutcreator

/** The shortcut creator sheet's tag. */
object ShortcutCreatorScreen {
    const val screenTag = "ShortcutCreator_TAG"
}
