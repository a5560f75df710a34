/*
 * Reaction model preset with the key "like" and its fixed symbol string.
 */
package com.zalvalin.projects.core.reaction;

public final class LikeReaction extends ReactionUiModel {

    public LikeReaction(long id, int count, boolean selected) {
        super(id, "like", "\ud83d\udc4d", count, selected);
    }
}
