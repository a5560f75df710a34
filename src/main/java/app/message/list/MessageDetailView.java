package app.message.list;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.message.MessagePage;

import app.cache.sync.ListingSource;
import app.category.list.CategoryListener;
import app.message.params.MessageParams;
import project.details.ProjectIdentified;

/**
 * Listing source of message pages keyed by MessageParams. Its listener is a DataListener of the pages.
 */
public interface MessageDetailView extends ListingSource<MessagePage, MessageParams, DataListener<MessagePage>>, ProjectIdentified, CategoryListener {
}
