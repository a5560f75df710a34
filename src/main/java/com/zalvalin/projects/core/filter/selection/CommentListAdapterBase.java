/*
 * Adapter with empty removal and clear handlers; being abstract, it still leaves onItemAdded for
 * subclasses to implement.
 */
package com.zalvalin.projects.core.filter.selection;

public abstract class CommentListAdapterBase implements CommentListPresenter.CommentListListener {
    @Override
    public void onItemRemoved(long id) {
    }

    @Override
    public void onListCleared() {
    }
}
