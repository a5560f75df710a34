/*
 * Abstract observable model for one task detail row, identified by a long id. It exposes a
 * resource-dependent title, boxed icon and label resource ids, and required, visible and expanded
 * flags.
 */
package com.zalvalin.projects.core.list.item;

import android.content.res.Resources;

import app.observable.ObservableModel;

public abstract class TaskDetailItem extends ObservableModel {
    
    public TaskDetailItem(long id) {
        super(id);
    }
    
    public abstract CharSequence getTitle(Resources resources);

    public abstract Integer getIconResId();

    public abstract Integer getLabelResId();

    public abstract boolean isRequired();

    public abstract boolean isVisible();

    public abstract boolean isExpanded();

    /**
     * Subclasses that do not override this inherit a null subtitle.
     */
    public CharSequence getSubtitle() {
        return null;
    }
}
