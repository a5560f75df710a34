/*
 * Names the five reaction strings as constants and collects them in reactionTypes.
 */
package com.zalvalin.projects.business.entity.reaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

@Retention(RetentionPolicy.SOURCE)
public @interface ReactionTypes {
    /**
     * "reaction": "like" | "dislike" | "heart" | "joy" | "frown"
     */
    String REACTION_LIKE = "like";

    String REACTION_DISLIKE = "dislike";

    String REACTION_HEART = "heart";

    String REACTION_JOY = "joy";

    String REACTION_FROWN = "frown";

    /**
     * LinkedHashSet keeps insertion order, so iteration yields like, dislike, heart, joy, frown
     * exactly as listed.
     */
    Set<String> reactionTypes = new LinkedHashSet<>(
        Arrays.asList(
            REACTION_LIKE,
            REACTION_DISLIKE,
            REACTION_HEART,
            REACTION_JOY,
            REACTION_FROWN
        )
    );
}
