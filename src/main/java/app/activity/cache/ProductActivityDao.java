/*
 * Declares the activity queries that a concrete subclass must implement on top of
 * EntityRelationCache. These cover offset/limit paging over all activities or over one project's
 * activities, lookups by project and item type, and counts by entity id or by a collection of ids.
 */
package app.activity.cache;

import com.zalvalin.projects.business.entity.activity.BaseProductActivity;
import com.zalvalin.projects.business.entity.activity.ProductActivity;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.Collection;
import java.util.List;

public abstract class ProductActivityDao extends EntityRelationCache<BaseProductActivity, ProductActivity> {
    public abstract List<ProductActivity> findPage(int offset, int limit);

    public abstract List<ProductActivity> findByEntityPage(long projectId, int offset, int limit);

    public abstract List<ProductActivity> findByEntityName(long projectId, String itemType);

    public abstract List<ProductActivity> findByEntityAndName(long projectId, String itemType);

    public abstract int countByEntityId(String projectId);

    public abstract int countByIds(Collection<Long> ids);
}
