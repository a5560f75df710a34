/*
 * Combines the comment-screen view with the project detail view, adding nothing.
 */
package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.detail.ProjectDetailView;

public interface FullView extends CommentModel, ProjectDetailView {

}
