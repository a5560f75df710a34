/*
 * Loadable source of MessagePage data reported to a DataListener, also identified by project and
 * acting as a CategoryListener.
 */
package app.message.list;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.message.MessagePage;

import app.category.list.CategoryListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import project.details.ProjectIdentified;

public interface MessageDetail extends LoadableData<MessagePage, DataListener<MessagePage>>, ProjectIdentified, CategoryListener {
}
