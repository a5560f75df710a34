/*
 * Draft item listener for Reactions keyed by their Long id.
 */
package app.reaction.data;

import app.cache.draft.listener.DraftItemListener;
import com.zalvalin.projects.business.entity.reaction.Reactions;

public interface ReactionsDataSource extends DraftItemListener<Long, Reactions> {
}
