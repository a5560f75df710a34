/*
 * Reaction model preset with the key "frown" and its fixed symbol string.
 */
package com.zalvalin.projects.core.reaction;

public final class FrownReaction extends ReactionUiModel {

    public FrownReaction(long id, int count, boolean selected) {
        super(id, "frown", "\ud83d\ude41", count, selected);
    }
}
