/*
 * Supplies the fixed activity action strings via a source-only annotation whose ACTION_SET
 * constant holds the single ActivityActionSet; getActions returns that shared set.
 */
package com.zalvalin.projects.business.entity.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import kotlin.collections.SetsKt;


/**
 * Represents possible activity actions.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityActions {

    ActivityActionSet ACTION_SET = ActivityActionSet.INSTANCE;

    final class ActivityActionSet {
        public final Set<String> getActions() {
            return actions;
        }

        private static final Set<String> actions;

        static final ActivityActionSet INSTANCE = new ActivityActionSet();

        private ActivityActionSet() {
        }

        static {
            // Static members initialize in textual order, so this block fills actions only after
            // INSTANCE is built; the constructor must not read actions.
            actions = SetsKt.setOf(
                new String[]{"new", "edited", "completed", "reopened", "deleted", "undeleted", "liked", "reacted"}
            );
        }
    }
}
