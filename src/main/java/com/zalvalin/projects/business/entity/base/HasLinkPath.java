package com.zalvalin.projects.business.entity.base;

/**
 * Implemented by entities that can return a path linking to themselves.
 */
public interface HasLinkPath {

    /**
     * Returns link to the entity
     *
     * @return link
     */
    String getLinkPath();
}
