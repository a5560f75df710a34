package com.zalvalin.projects.business.entity.base

/**
 * Implemented by entities that can return a path linking to themselves.
 */
interface HasLinkPath {

    /**
     * Link to the entity
     */
    val linkPath: String
}
