/*
 * Exposes one id, reactionsOwnerId, for an entity that owns reactions.
 */
package com.zalvalin.projects.business.entity.reaction

interface ReactionsOwner {
    val reactionsOwnerId: Long
}
