/*
 * Storage contract for saved page orders. Each order is found by project, parent, filter key,
 * filter type and page number; the deletes return how many rows went.
 */
package app.order.events;

import com.zalvalin.projects.data.ordering.cache.EntityPageOrder;

import app.filters2.FilterType;

public interface EntityPageOrderDao {

    void clear();

    int deleteByProject(long projectId);

    int deleteByProjectAndType(FilterType filterType, long projectId);

    int deleteByProjectParentAndType(FilterType filterType, long projectId, long parentId);

    int deleteByType(FilterType filterType);

    EntityPageOrder findOrder(long projectId, long parentId, String filterKey, FilterType filterType, int pageNumber);

    void insertOrder(EntityPageOrder entityPageOrder);
}
