/*
 * Reports whether reactions are on; ReactionsPresenterImpl asks its repository.
 */
package app.reaction;

public interface ReactionsToggle {
    boolean isEnabled();
}
