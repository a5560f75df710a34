/*
 * Merges three existing contracts into one type and declares no methods of its own beyond those
 * inherited.
 */
package com.zalvalin.projects.core.activity.product;

import com.zalvalin.projects.core.aggregate.AggregateView;
import com.zalvalin.projects.core.listeners.IdSelectionListener;
import view.callback.DialogController;

public interface ProjectsListItemView extends IdSelectionListener, AggregateView, DialogController {
}
