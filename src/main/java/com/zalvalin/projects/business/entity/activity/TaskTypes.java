/*
 * Names the two task type strings as constants and gathers them in the types set for membership
 * checks.
 */
package com.zalvalin.projects.business.entity.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskTypes {

    /**
     * task
     */
    String TYPE_TASK = "task";

    /**
     * sub-task
     */
    String TYPE_SUBTASK = "sub-task";

    /**
     * HashSet gives no iteration order, so use types for contains checks rather than for display
     * order.
     */
    Set<String> types = new HashSet<>(
            Arrays.asList(
                    TYPE_TASK,
                    TYPE_SUBTASK
            )
    );
}
