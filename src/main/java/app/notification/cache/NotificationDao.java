/*
 * Abstract cache access for notifications on top of EntityRelationCache, adding delete, mark-read,
 * count and paging queries whose bodies a subclass supplies.
 */
package app.notification.cache;

import com.zalvalin.projects.business.entity.notification.BaseProductNotification;
import com.zalvalin.projects.business.entity.notification.ProductNotification;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

public abstract class NotificationDao extends EntityRelationCache<BaseProductNotification, ProductNotification> {

  public NotificationDao() {
    super();
  }

  public abstract int deleteById(long id);

  public abstract int markAsRead(long id);

  public abstract int countUpdatedAfter(String beforeThis);

  /**
   * The page size comes before the offset in this signature.
   */
  public abstract List<ProductNotification> getPage(int pageSize, int offset);
}
