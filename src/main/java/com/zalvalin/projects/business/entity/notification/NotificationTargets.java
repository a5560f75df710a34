/*
 * Supplies the fixed notification target strings via a source-only annotation whose TARGET_SET
 * constant holds the single NotificationTargetSet; getTargets returns that shared set.
 */
package com.zalvalin.projects.business.entity.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import kotlin.collections.SetsKt;


/**
 * Represents possible notification targets.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationTargets {

    NotificationTargetSet TARGET_SET = NotificationTargetSet.INSTANCE;

    final class NotificationTargetSet {
        public final Set<String> getTargets() {
            return targets;
        }

        private static final Set<String> targets;

        /**
         * Created after targets is declared but before the static block assigns it, so the
         * constructor must not read targets.
         */
        static final NotificationTargetSet INSTANCE = new NotificationTargetSet();

        private NotificationTargetSet() {
        }

        static {
            // Contains is case-sensitive: "taskList" here would not match "tasklist".
            targets = SetsKt.setOf(
                new String[]{"statusUpdate", "event", "person", "task", "taskList", "milestone", "notebook", "link", "message",
                    "comment", "file", "fileVersion", "page", "report", "task_comment", "milestone_comment", "link_comment",
                    "file_comment", "notebook_comment", "board", "project", "projectUpdate"}
            );
        }
    }
}
