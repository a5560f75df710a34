/*
 * Comment list display contract: show a list of ItemKey entries, mark and scroll to a comment by
 * long id, toggle loading, and report selections through a Kotlin function listener that takes a
 * Long.
 */
package com.zalvalin.projects.core.ui.comment.list.view;

import com.zalvalin.projects.core.list.item2.ItemKey;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CommentListView {

    void scrollToComment(long id);

    void setLoading(boolean loading);

    void setOnCommentSelected(Function1<? super Long, Unit> listener);

    void setSelectedId(long id);

    void showComments(List<ItemKey> comments);
}
