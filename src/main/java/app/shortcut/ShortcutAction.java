/*
 * The three operations on shortcuts: add one, remove one, or clear.
 */
package app.shortcut;

public enum ShortcutAction {
  ADD,
  REMOVE,
  CLEAR
}
