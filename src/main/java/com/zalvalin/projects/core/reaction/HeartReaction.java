/*
 * Reaction model preset with the key "heart" and its fixed symbol string.
 */
package com.zalvalin.projects.core.reaction;

public final class HeartReaction extends ReactionUiModel {

    public HeartReaction(long id, int count, boolean selected) {
        super(id, "heart", "\u2764\ufe0f", count, selected);
    }
}
