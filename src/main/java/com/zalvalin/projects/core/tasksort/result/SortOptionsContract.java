/*
 * A DetailView that also returns a display label for a sort option, looked up by its integer
 * index.
 */
package com.zalvalin.projects.core.tasksort.result;

import com.zalvalin.projects.core.editor.DetailView;

public interface SortOptionsContract extends DetailView {
    String getSortLabel(int index);
}
