/*
 * Reaction model preset with the key "joy" and its fixed symbol string.
 */
package com.zalvalin.projects.core.reaction;

public final class JoyReaction extends ReactionUiModel {

    public JoyReaction(long id, int count, boolean selected) {
        super(id, "joy", "\ud83d\ude02", count, selected);
    }
}
