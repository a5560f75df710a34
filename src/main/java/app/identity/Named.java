/*
 * Contract for any object that exposes a string name through a single getter.
 */
package app.identity;

public interface Named {

    String getName();
}
