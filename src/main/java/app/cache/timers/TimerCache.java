/*
 * Declares the timer cache contract: an EntityRelationCache over BaseProjectsTimer and
 * ProjectsTimer. Subclasses extend it with three paged queries, each taking page and size, and two
 * of them also filter by timestamps.
 */
package app.cache.timers;

import com.zalvalin.projects.business.entity.time.timer.BaseProjectsTimer;
import com.zalvalin.projects.business.entity.time.timer.ProjectsTimer;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

public abstract class TimerCache extends
        EntityRelationCache<BaseProjectsTimer, ProjectsTimer> {

    public abstract List<ProjectsTimer> listPage(int page, int size);

    public abstract List<ProjectsTimer> listByStart(long timestamp, int page, int size);

    public abstract List<ProjectsTimer> listBetween(long from, long to, int page, int size);
}
