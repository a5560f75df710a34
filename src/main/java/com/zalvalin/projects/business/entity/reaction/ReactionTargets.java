/*
 * Names the five reaction target type strings as constants and collects them in targetTypes for
 * membership checks.
 */
package com.zalvalin.projects.business.entity.reaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@Retention(RetentionPolicy.SOURCE)
public @interface ReactionTargets {
    /**
     * "targetType": "message" | "message_reply" | "comment" | "file_version" | "notebook"
     */
    String TARGET_MESSAGE = "message";

    String TARGET_MESSAGE_REPLY = "message_reply";

    String TARGET_COMMENT = "comment";

    String TARGET_FILE_VERSION = "file_version";

    String TARGET_NOTEBOOK = "notebook";

    /**
     * HashSet gives no iteration order, unlike the LinkedHashSet in ReactionTypes, so this set
     * suits contains checks rather than ordered display.
     */
    Set<String> targetTypes = new HashSet<>(
        Arrays.asList(
            TARGET_MESSAGE,
            TARGET_MESSAGE_REPLY,
            TARGET_COMMENT,
            TARGET_FILE_VERSION,
            TARGET_NOTEBOOK
        )
    );
}
