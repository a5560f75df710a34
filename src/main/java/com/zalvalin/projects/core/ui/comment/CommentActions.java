/*
 * Three no-argument notifications named for a comment being cancelled, edited or posted.
 */
package com.zalvalin.projects.core.ui.comment;

public interface CommentActions {

    void onCommentCancelled();

    void onCommentEdited();

    void onCommentPosted();
}
