/*
 * Shortcut type that passes "calendar" and 2 to ShortcutType.
 */
package app.shortcut;

public final class CalendarShortcut extends ShortcutType {
   public CalendarShortcut() {
      super("calendar", 2);
   }
}
