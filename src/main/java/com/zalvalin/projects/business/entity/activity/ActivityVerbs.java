package com.zalvalin.projects.business.entity.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents possible activity verbs.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityVerbs {
    /**
     * This represents a new entity.
     */
    String VERB_NEW = "new";

    /**
     * This represents an edited entity.
     */
    String VERB_EDITED = "edited";

    /**
     * This represents a completed entity.
     */
    String VERB_COMPLETED = "completed";

    /**
     * This represents a re-opened entity.
     */
    String VERB_REOPENED = "reopened";

    /**
     * This represents a deleted entity.
     */
    String VERB_DELETED = "deleted";

    /**
     * This represents a liked entity.
     */
    String VERB_LIKED = "liked";

    /**
     * This represents an unliked entity.
     */
    String VERB_UNLIKED = "unliked";

    /**
     * This represents a reacted entity.
     */
    String VERB_REACTED = "reacted";

    /**
     * An empty verb.
     */
    String VERB_EMPTY_STRING = "";

    /**
     * The set of all possible verbs
     */
    Set<String> verbs = new HashSet<>(
            Arrays.asList(
                    VERB_NEW,
                    VERB_EDITED,
                    VERB_COMPLETED,
                    VERB_REOPENED,
                    VERB_DELETED,
                    VERB_LIKED,
                    VERB_UNLIKED,
                    VERB_REACTED,
                    VERB_EMPTY_STRING
            )
    );
}
