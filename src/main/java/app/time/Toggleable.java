/*
 * Single-method contract reporting whether something is currently toggled on.
 */
package app.time;

public interface Toggleable {
  boolean isToggled();
}
