/*
 * Gives TaskLabelFormatter a separate view type without adding members.
 */
package com.zalvalin.projects.core.task.list.global;

public interface GlobalListView extends TaskLabelFormatter {
}
