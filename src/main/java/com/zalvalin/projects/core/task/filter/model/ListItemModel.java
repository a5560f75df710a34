package com.zalvalin.projects.core.task.filter.model;

import com.zalvalin.projects.core.tasks.detail.item.row.TaskDetailsView;

/**
 * This interface describes list item models.
 */
public interface ListItemModel extends TaskDetailsView {

    /**
     * The long id here matches the long ids that the updaters and selectors take.
     */
    long getItemId();

    void setTitle(CharSequence title);

}
