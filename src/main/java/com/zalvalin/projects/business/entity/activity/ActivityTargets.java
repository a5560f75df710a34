/*
 * Supplies the fixed activity target strings via a source-only annotation whose TARGET_SET
 * constant holds the single ActivityTargetSet; getTargets returns that shared set.
 */
package com.zalvalin.projects.business.entity.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import kotlin.collections.SetsKt;


/**
 * Represents possible activity targets.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityTargets {

    ActivityTargetSet TARGET_SET = ActivityTargetSet.INSTANCE;

    final class ActivityTargetSet {
        static final ActivityTargetSet INSTANCE = new ActivityTargetSet();

        public final Set<String> getTargets() {
            return ActivityTargetSet.targets;
        }

        private static final Set<String> targets;

        private ActivityTargetSet() {
        }

        static {
            // Runs after INSTANCE is built because static members initialize in textual order, so
            // the private constructor must never read targets.
            targets = SetsKt.setOf(
                new String[]{"project", "tasklist", "task", "subtask", "message", "notebook", "milestone", "file",
                    "link", "risk", "comment", "task_comment", "notebook_comment",
                    "milestone_comment", "file_comment", "link_comment", "reacted", "timelog", "billingInvoice", "projectUpdate"}
            );
        }
    }
}
