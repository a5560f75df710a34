/*
 * Specialises SecondaryCache for GlobalUserStats keyed by Long, stored through GlobalUserStatsDao.
 */
package app.stats.cache.dao

import app.cache.disk.relation.SecondaryCache
import com.zalvalin.projects.business.entity.stats.GlobalUserStats

class UserStatsCache(dao: GlobalUserStatsDao) :
    SecondaryCache<Long, GlobalUserStats, GlobalUserStats>(dao)
