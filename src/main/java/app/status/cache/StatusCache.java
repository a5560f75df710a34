/*
 * Status store on EntityRelationCache, written as BaseStatus and read as Status. It adds bulk
 * deletion by last-updated date and offset/limit paging.
 */
package app.status.cache;

import com.zalvalin.projects.business.entity.status.BaseStatus;
import com.zalvalin.projects.business.entity.status.Status;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

public abstract class StatusCache
        extends EntityRelationCache<BaseStatus, Status> {

    public abstract int deleteUpdatedBefore(String lastUpdatedDate);

    public abstract List<Status> getPage(int offset, int limit);
}
