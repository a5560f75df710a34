/*
 * Abstract observable My Day entry, identified by a long id, that reports whether it is done.
 */
package com.zalvalin.projects.core.myday2;

import app.observable.ObservableModel;

public abstract class MyDayItem extends ObservableModel {

    public MyDayItem(long id) {
        super(id);
    }

    public abstract boolean isDone();
}
