/*
 * Holds one reaction action with its owner id, owner type and reaction type.
 */
package app.reaction

data class ReactionsPayload(val ownerId: Long, val ownerType: String, val reactionType: String, val reactionAction: ReactionAction)
