/*
 * Reaction model preset with the key "dislike" and its fixed symbol string.
 */
package com.zalvalin.projects.core.reaction;

public final class DislikeReaction extends ReactionUiModel {

    public DislikeReaction(long id, int count, boolean selected) {
        super(id, "dislike", "\ud83d\udc4e", count, selected);
    }
}
