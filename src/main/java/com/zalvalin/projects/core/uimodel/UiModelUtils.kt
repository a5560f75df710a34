/*
 * Extensions that reach the entity store behind a repository, either directly or as a compound
 * processor's primary, to mark models synced.
 */
package com.zalvalin.projects.core.uimodel

import entity.repository.EntityStore
import entity.repository.Repository
import app.processor.secondary.CompoundProcessor

fun Repository<*, *>.removeUiModel(id: Long, isSticky: Boolean): Long {
    // Returns -1 when no store is reachable.
    return asRecyclerModel()?.markSynced(id, isSticky) ?: -1L
}

private fun Repository<*, *>.asRecyclerModel(): EntityStore<*, *, *>? {
    return when (this) {
        is EntityStore<*, *, *> -> this

        is CompoundProcessor<*, *> -> primary as? EntityStore<*, *, *>

        else -> null
    }
}

fun Repository<*, *>.resetAll() {
    // A compound processor resets only its secondaries.
    when (this) {
        is CompoundProcessor<*, *> -> resetSecondaries()
        else -> reset()
    }
}
