/*
 * Relation DAO base fixed to Long keys, adding abstract fetch and delete by a single id.
 */
package com.zalvalin.projects.data.cache.database.dao;

public abstract class EntityRelationCache<Entity, Relation extends Entity> extends BaseRelationDao<Long, Entity, Relation> {

    public abstract Relation getById(Long id);

    public abstract int deleteById(Long id);
}
