/*
 * Supplies the fixed notification action strings via a source-only annotation whose ACTION_SET
 * constant holds the single NotificationActionSet; getActions returns that shared set.
 */
package com.zalvalin.projects.business.entity.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import kotlin.collections.SetsKt;


/**
 * Represents possible notification actions.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationActions {

    NotificationActionSet ACTION_SET = NotificationActionSet.INSTANCE;

    final class NotificationActionSet {
        public final Set<String> getActions() {
            return actions;
        }

        private static final Set<String> actions;

        static final NotificationActionSet INSTANCE = new NotificationActionSet();

        private NotificationActionSet() {
        }

        static {
            // Runs after INSTANCE is built, as static members initialize in textual order.
            // Matching is case-sensitive, so "newmessage" would not match "newMessage".
            actions = SetsKt.setOf(
                new String[]{"added", "edited", "commented", "completed", "liked", "new", "newMessage", "pinned","reacted",  "reminder", "reopened", "replied", "reply"}
            );
        }
    }
}
