/*
 * Whether a reaction payload adds a reaction or removes it.
 */
package app.reaction;

public enum ReactionAction {
    REACT,
    UNREACT;


}
