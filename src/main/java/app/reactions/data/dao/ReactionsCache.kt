/*
 * Keeps reactions in a DAO keyed by owner id and owner type, providing the key-value store that
 * ReactionsRepository takes as its secondary cache.
 */
package app.reactions.data.dao

import app.cache.disk.KeyValueStore
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey

class ReactionsCache(private val dao: ReactionDao) : KeyValueStore<ReactionsKey, Reactions> {
    override fun clear() {
        dao.deleteAll()
    }

    override fun remove(key: ReactionsKey): Boolean {
        // True only when at least one row was deleted.
        return dao.deleteByOwner(key.ownerId, key.ownerType) > 0
    }

    /**
     * Performs a full read; true whenever findByOwner returns a row.
     */
    override fun contains(key: ReactionsKey): Boolean = read(key) != null

    override fun read(key: ReactionsKey): Reactions? {
        return dao.findByOwner(key.ownerId, key.ownerType)
    }

    override fun write(key: ReactionsKey, item: Reactions) {
        // The key is unused; the stored row's owner comes from the item, so key and item must
        // match.
        dao.insert(item)
    }

    // A null value removes the stored reactions for the key
    fun putOrRemove(key: ReactionsKey, reactions: Reactions?) {
        if (reactions == null) remove(key)
        else write(key, reactions)
    }
}
