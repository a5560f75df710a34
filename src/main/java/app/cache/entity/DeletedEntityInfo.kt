/*
 * Pairs a deleted entity's id with its loaded copy, null when loading failed.
 */
package app.cache.entity

data class DeletedEntityInfo<Identifier, Entity>(
    val identifier: Identifier,
    val entity: Entity?,
)
