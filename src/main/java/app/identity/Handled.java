/*
 * Contract for any object that exposes a string handle through a single getter.
 */
package app.identity;

public interface Handled {

    String getHandle();
}
