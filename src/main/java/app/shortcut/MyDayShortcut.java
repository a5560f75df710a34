/*
 * Shortcut type that passes "myDay" and 1 to ShortcutType.
 */
package app.shortcut;

public final class MyDayShortcut extends ShortcutType {
   public MyDayShortcut() {
      super("myDay", 1);
   }
}
