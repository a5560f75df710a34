/*
 * Shortcut type that passes "createTask" and 0 to ShortcutType.
 */
package app.shortcut;

public final class CreateTaskShortcut extends ShortcutType {
   public CreateTaskShortcut() {
      super("createTask", 0);
   }
}
