/*
 * Declares a relation store of GlobalUserStats values keyed by Long identifiers, adding no
 * members.
 */
package app.stats.cache.dao;

import com.zalvalin.projects.business.entity.stats.GlobalUserStats;

import app.cache.disk.relation.RelationStore;

public interface GlobalUserStatsDao extends RelationStore<Long, GlobalUserStats, GlobalUserStats> {

}
