/*
 * Pairs a shortcut action with an optional shortcut type as a value.
 */
package app.shortcut

data class DynamicShortcut(val actionType: ShortcutAction, val shortcutType: ShortcutType?)
