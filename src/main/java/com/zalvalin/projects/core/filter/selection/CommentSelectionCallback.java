/*
 * Callback that receives a single loading flag through setLoading.
 */
package com.zalvalin.projects.core.filter.selection;

public interface CommentSelectionCallback {

    void setLoading(boolean loading);
}
