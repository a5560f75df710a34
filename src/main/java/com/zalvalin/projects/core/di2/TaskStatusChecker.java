/*
 * A single query that reports whether something is checked.
 */
package com.zalvalin.projects.core.di2;

public interface TaskStatusChecker {

    boolean isChecked();

}
