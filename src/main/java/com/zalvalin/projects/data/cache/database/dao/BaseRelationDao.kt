/*
 * Combines the insert-if-absent logic with EntityRelationStore by routing both insert methods
 * explicitly to InsertIfAbsentDao's versions. It also adds an abstract raw query that returns
 * Relation rows.
 */
package com.zalvalin.projects.data.cache.database.dao

import androidx.sqlite.db.SupportSQLiteQuery
import app.cache.disk.relation.EntityRelationStore

abstract class BaseRelationDao<Key, Entity, Relation : Entity> : InsertIfAbsentDao<Entity>(), EntityRelationStore<Key, Entity, Relation> {

    override fun insertAllIfAbsent(items: Collection<@JvmSuppressWildcards Entity>) {
        super<InsertIfAbsentDao>.insertAllIfAbsent(items)
    }

    override fun insertIfAbsent(o: Entity) {
        super<InsertIfAbsentDao>.insertIfAbsent(o)
    }

    abstract fun rawQuery(query: SupportSQLiteQuery): List<Relation>
}
