package com.zalvalin.projects.data.cache.database.dao

import androidx.room.RoomDatabase
import app.cache.disk.ListStore
import java.util.concurrent.Callable

/**
 * Room-backed store of one entity type and its relations. Reads and writes run in one database
 * transaction together with the hooks, through which a subclass loads and stores what belongs to
 * an item (tags, people, files ...).
 *
 * @param Key The key the dao looks a relation up by.
 * @param Entity The row type the dao inserts.
 * @param Relation The entity with its relations, as the dao reads it.
 */
abstract class SyncRepository<Key, Entity, Relation : Entity>(
    private val db: RoomDatabase,
    private val dao: BaseRelationDao<Key, Entity, Relation>,
) : ListStore<Key, Relation> {

    /** Called for each item read, to attach its relations. */
    protected open fun loadRelations(item: Relation) {}

    /** Called before an item is stored. */
    protected open fun onBeforeInsert(item: Relation) {}

    /** Stores what one item refers to or holds, after the item itself. */
    protected open fun insertRelated(item: Relation) {}

    /** Stores what the items refer to or hold, after the items themselves. */
    protected open fun insertAllRelated(items: Collection<Relation>) {
        items.forEach { insertRelated(it) }
    }

    /** Called for a stored item that is about to be deleted. */
    protected open fun onBeforeDelete(item: Relation) {}

    protected fun <T> runInTransaction(block: () -> T): T = db.runInTransaction(Callable { block() })

    /** Runs a dao query in one transaction and attaches the relations of each item found. */
    protected fun runQuery(query: () -> List<Relation>): List<Relation> =
        runInTransaction { query().onEach { loadRelations(it) } }

    fun get(key: Key): Relation? = read(key)

    override fun read(key: Key): Relation? =
        runInTransaction { dao.getRelation(key)?.also { loadRelations(it) } }

    override fun readAll(): List<Relation> = runQuery { dao.listRelations() }

    override fun write(key: Key, entry: Relation) {
        runInTransaction {
            onBeforeInsert(entry)
            dao.insert(entry)
            insertRelated(entry)
        }
    }

    override fun writeAll(entities: Collection<Relation>) {
        runInTransaction {
            entities.forEach { onBeforeInsert(it) }
            entities.forEach { dao.insert(it) }
            insertAllRelated(entities)
        }
    }

    override fun contains(key: Key): Boolean = dao.countFor(key) > 0

    override fun remove(key: Key): Boolean = delete(key)

    override fun clear() {
        dao.clear()
    }

    /**
     * Hands a stored item to [onBeforeDelete], then deletes its row where the dao deletes by id
     * (the subclasses' delete overrides remove the related rows and leave the item's own to this).
     * False when no item is stored under the key.
     */
    open fun delete(key: Key): Boolean = runInTransaction {
        val item = dao.getRelation(key) ?: return@runInTransaction false
        onBeforeDelete(item)
        (dao as? EntityRelationCache<*, *>)?.deleteById(key as Long)
        true
    }
}
