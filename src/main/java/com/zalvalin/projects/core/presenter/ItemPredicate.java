/*
 * Declares one test deciding whether a list item model is accepted.
 */
package com.zalvalin.projects.core.presenter;

import com.zalvalin.projects.core.task.filter.model.ListItemModel;

/**
 * Tests list item models.
 */
public interface ItemPredicate<UiModel extends ListItemModel> {

    boolean accepts(UiModel model);

}
