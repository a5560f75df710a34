package app.entity2

import app.core.paging.Page
import app.core.paging.PageSource
import app.itemid.ProjectIdentifiable
import app.timestamp.TimestampedEntity
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import java.util.UUID

/**
 * XOR folds the 128-bit UUID into one Long, so the id may be negative.
 */
fun randomLongId() = UUID.randomUUID().let { it.leastSignificantBits xor it.mostSignificantBits }

/**
 * A name-based UUID makes this deterministic: the same string always yields the same id.
 */
fun nameBasedLongId(s: String) = UUID.nameUUIDFromBytes(s.toByteArray()).let {
    it.leastSignificantBits xor it.mostSignificantBits
}

/**
 * Returns the last modified value when this source is a [TimestampedEntity], otherwise `null`.
 */
fun PageSource.getLastModifiedAt(): String? =
    (this as? TimestampedEntity)?.lastModifiedAt

/**
 * Returns the project id when this source is a [ProjectIdentifiable], otherwise `-1`.
 */
fun PageSource.getProjectId(): Long =
    (this as? ProjectIdentifiable)?.projectId ?: -1

/**
 * Gets the [BusinessIdEntity.id]'s of each of the elements on that page and returns them [Set<Long>].
 */
fun <E : BusinessIdEntity> Page<E>.idsSet(): Set<Long> =
    list().idsSet()

/**
 * Gets the [BusinessIdEntity.id]'s of each of the elements and returns them as a [Set<Long>].
 */
fun <E : BusinessIdEntity> Iterable<E>.idsSet(): Set<Long> =
    map { it.id }.toSet()

/**
 * The ids of a page whose element type is not known here; every element must be a [BusinessIdEntity].
 */
fun Page<*>.toIdSet(): Set<Long> = list().toIdSetFromEntities()

/**
 * The ids of a collection whose element type is not known here; every element must be a
 * [BusinessIdEntity].
 */
fun Iterable<*>.toIdSetFromEntities(): Set<Long> = map { (it as BusinessIdEntity).id }.toSet()

/**
 * Gets the index of the [BusinessIdEntity.id] of that entity.
 *
 * @return The index of the entity in the collection. `-1` indicates that the entity was not present.
 */
fun <E : BusinessIdEntity> Iterable<E>.indexOfEntity(id: Long) =
    indexOfFirst { it.id == id }

/**
 * When ids repeat, the last entity with that id wins.
 */
fun <E : BusinessIdEntity> Iterable<E>.mapToIds(): Map<Long, E> =
    associateBy({ it.id }, { it })

/**
 * Keeps the first entity for each id, in the original order.
 */
fun <E : BusinessIdEntity> Iterable<E>.removeDuplicates(): List<E> =
    distinctBy { it.id }

infix fun <E : BusinessIdEntity> Iterable<E>.removeEntity(id: Long): List<E> =
    filterNot { it.id == id }

/**
 * Selects all the [Map.Entry.value]'s for the given collection of [Map.Entry.key]'s.
 */
infix fun <T : PageSource> Map<Long, T>.select(keys: Collection<Long>): List<T> =
    keys.mapNotNull { get(it) }

/**
 * Updates an entity w/ the [newEntity] instance either in place if the [newEntity] is within this list -or- at the
 * end if the entity isn't within the list and [append] is true.
 *
 * @param append When true and the [newEntity] doesn't exist in the current [Iterable] instance, it is added to the
 * end of the returned [List] instance.
 * @param newEntity The new version of the [BusinessIdEntity].
 *
 * @return A list of this type w/ or w/o the updated entity.
 */
fun <E : BusinessIdEntity> Iterable<E>.updateEntity(newEntity: E, append: Boolean) = when {
    // Appends only when the id is absent; when append is false and the id is absent, an unchanged
    // copy is returned.
    append && indexOfEntity(newEntity.id) == -1 -> toMutableList().also { it.add(newEntity) }
    else -> replaceEntity(newEntity)
}

/**
 * Updates the [List] instance to have the [newEntity].
 *
 * @param newEntity The new version of the [BusinessIdEntity].
 *
 * @return The new version of this [List<E>] w/ the new version of the [newEntity] instance inserted
 * where it was previously.
 */
private fun <E : BusinessIdEntity> Iterable<E>.replaceEntity(newEntity: E): List<E> = mapTo(mutableListOf()) {
    // Every element with a matching id is replaced, so duplicates all become newEntity.
    if (it.id == newEntity.id) {
        newEntity
    } else {
        it
    }
}

/**
 * Requires that an id is valid.
 *
 * @return This id when [BusinessIdEntity.isValidEntityId] accepts it. Otherwise, an [IllegalArgumentException] is thrown
 * with the given [errorMessage].
 */
fun Long?.requireId(errorMessage: String): Long {
    if (!BusinessIdEntity.isValidEntityId(this)) {
        throw IllegalArgumentException(errorMessage)
    }
    // The !! relies on isValidEntityId rejecting null.
    return this!!
}

/**
 * Indexes the entities by [BusinessIdEntity.id]; of two with the same id the last stays.
 */
fun <E : BusinessIdEntity> List<E>.mapById(): Map<Long, E> =
    associateBy { it.id }

/**
 * The first element of each [BusinessIdEntity.id], in the order of this collection.
 */
fun <E : BusinessIdEntity> Iterable<E>.distinctById(): List<E> =
    distinctBy { it.id }
