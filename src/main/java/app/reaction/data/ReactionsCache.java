/*
 * ForwardingUpdateListener over Reactions keyed by Long, usable wherever a ReactionsDataSource is
 * expected.
 */
package app.reaction.data;

import app.cache.draft.listener.ForwardingUpdateListener;
import com.zalvalin.projects.business.entity.reaction.Reactions;

public class ReactionsCache extends ForwardingUpdateListener<Long, Reactions> implements ReactionsDataSource {}
