/*
 * Builds colon-separated cache keys: projectAvailablePeopleKey(7) gives
 * "available_people:project:7" and companyAvailablePeopleKey() gives "available_people:company".
 */
package app.people.dao

fun availablePeopleKey(entityType: String, id: Long): String = buildPrefixedKey("available_people", entityType, id)

fun companyAvailablePeopleKey(): String = buildPrefixedKey("available_people", "company")

fun projectAvailablePeopleKey(id: Long) = buildPrefixedKey("available_people", "project", id)

// "entityType:id", or just the entity type when there is no id
fun buildKey(entityType: String, id: Long?): String = if (id != null) "$entityType:$id" else entityType

/**
 * A null id, the default, drops the id segment entirely.
 */
fun buildPrefixedKey(prefix: String, entityType: String, id: Long? = null): String =
    "$prefix:${buildKey(entityType, id)}"
