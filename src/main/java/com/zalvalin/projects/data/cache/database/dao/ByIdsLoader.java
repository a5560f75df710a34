/*
 * Contract for fetching a list of BusinessIdEntity subtypes that match a collection of keys of any
 * chosen type.
 */
package com.zalvalin.projects.data.cache.database.dao;

import com.zalvalin.projects.business.entity.base.BusinessIdEntity;

import java.util.Collection;
import java.util.List;

public interface ByIdsLoader<KeyType, EntityType extends BusinessIdEntity> {

    List<EntityType> loadByIds(Collection<KeyType> ids);
}
