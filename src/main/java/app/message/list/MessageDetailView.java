package app.message.list;

import com.zalvalin.projects.business.entity.message.MessageContent;

import app.cache.sync.ListingSource;
import app.category.list.CategoryListener;
import app.message.params.MessageParams;
import project.details.ProjectIdentified;

/**
 * Listing source keyed by MessageParams. Its listener type is Object, so no callback contract is
 * imposed.
 */
public interface MessageDetailView extends ListingSource<MessageContent, MessageParams, Object>, ProjectIdentified, CategoryListener {
}
