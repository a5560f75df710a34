package app.message.list;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.message.Message;

import app.cache.sync.ListingSource;
import app.category.list.CategoryListener;
import app.message.params.MessageParams;
import project.details.ProjectIdentified;

/**
 * Listing source keyed by MessageParams. Its listener is a DataListener of the content.
 */
public interface MessageDetailView extends ListingSource<Message, MessageParams, DataListener<Message>>, ProjectIdentified, CategoryListener {
}
