/*
 * An Identifiable row that also carries a list position and an expanded flag, each of which can be
 * read and set.
 */
package com.zalvalin.projects.core.tasks.detail.item.row;

import app.observable.Identifiable;

public interface TaskDetailsView extends Identifiable {
    int getPosition();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    void setPosition(int position);
}
