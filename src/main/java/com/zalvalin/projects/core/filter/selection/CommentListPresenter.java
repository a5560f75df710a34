/*
 * Presenter contract for a comment list view: it takes comment keys with a selected id, a selected
 * id on its own, a loading flag, and one listener for additions, removals and clears.
 */
package com.zalvalin.projects.core.filter.selection;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.list.item2.ItemKey;
import com.zalvalin.projects.core.ui.comment.list.view.CommentListView;

import java.util.List;

public interface CommentListPresenter extends SavedStateLifecycle<CommentListView>, CommentSelectionCallback {

    public interface CommentListListener {
        void onItemAdded(long id);

        void onItemRemoved(long id);

        void onListCleared();
    }

    /**
     * selectedId is a boxed Long, so null can be passed here, while setSelectedId takes a
     * primitive long that cannot be null.
     */
    void setComments(List<ItemKey> comments, Long selectedId);

    void setListener(CommentListListener commentListListener);

    void setSelectedId(long id);
}
