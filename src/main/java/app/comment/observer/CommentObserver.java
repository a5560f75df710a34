/*
 * Merges three callbacks without adding methods: status for a CommentPage, data events for single
 * Comments, and ticks.
 */
package app.comment.observer;

import app.cache.holder.DataListener;
import app.cache.holder.TickListener;
import app.loader.callback.StatusCallback;

import com.zalvalin.projects.business.entity.comment.Comment;
import com.zalvalin.projects.business.entity.comment.CommentPage;

public interface CommentObserver extends StatusCallback<CommentPage>, DataListener<Comment>, TickListener {
}
