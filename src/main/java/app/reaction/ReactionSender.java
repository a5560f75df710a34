/*
 * Adds or removes a reaction of a given type on an owner.
 */
package app.reaction;

public interface ReactionSender extends ReactionsToggle {
    void react(long ownerId, String ownerType, String reactionType);
    void unreact(long ownerId, String ownerType, String reactionType);
}
