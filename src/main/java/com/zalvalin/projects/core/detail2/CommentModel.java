/*
 * View contract for a comment screen, assembled from list, dialog, status, paging, file selection,
 * reply, suggestion and count interfaces. The only method it adds returns the comment id as an
 * int.
 */
package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.file.details.FileSelectionListener;
import com.zalvalin.projects.core.mention.SuggestionsView;
import com.zalvalin.projects.core.listing.PageListener;
import com.zalvalin.projects.core.ui.view.CountView;
import com.zalvalin.projects.core.ui.view.ItemListView;
import com.zalvalin.projects.core.status.StatusListener;

import view.callback.DialogController;

public interface CommentModel extends ItemListView, DialogController, StatusListener,
        PageListener, FileSelectionListener, ReplyListener, SuggestionsView, CountView {
  int getCommentId();
}
