/*
 * EntityStore of TimeLog entities keyed by Long, with NoDeleteArgs and a matching EntityListener,
 * adding no members.
 */
package app.timelog.delete;

import com.zalvalin.projects.business.entity.time.log.TimeLog;

import app.cache.entity.EntityListener;
import app.cache.entity.EntityStore;
import app.cache.entity.NoDeleteArgs;

public interface TimeLogSource  extends EntityStore<Long,TimeLog,NoDeleteArgs,EntityListener<Long, TimeLog>> {

    //Needs no methods
}
