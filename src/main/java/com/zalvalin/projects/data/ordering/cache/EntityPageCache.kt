package com.zalvalin.projects.data.ordering.cache

import data.access.params.PagedEntityParams
import app.filters2.FilterType
import app.order.events.EntityPageOrderDao
import app.core.shared.domain.util.toLongList
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.base.toCommaSeparatedIds
import com.zalvalin.projects.data.cache.database.dao.ByIdsLoader
import com.zalvalin.projects.data.ordering.cache.OrderingHelper.getEntityIds
import com.zalvalin.projects.data.ordering.cache.OrderingHelper.getQueryText

/**
 * Caches the order of an entity page's items.
 * The entity page range is defined by PagedEntityParams: project id, parent id, type, filter and page number.
 * Any other parameter of PagedEntityParams is ignored for the ordering.
 */
class EntityPageCache<EntityType : BusinessIdEntity>(
    private val entityDao: ByIdsLoader<Long, EntityType>,
    private val orderDao: EntityPageOrderDao
) {


    /**
     * @return entities in the order of entityIds
     */
    private fun orderEntities(entitiesById: Map<Long, EntityType>, entityIds: List<Long>): List<EntityType> =
        entityIds.map { entitiesById.getValue(it) }

    /**
     * @return entities indexed by id
     */
    private fun loadEntitiesById(entityIds: List<Long>): Map<Long, EntityType> =
        entityDao.loadByIds(entityIds.toLongList())
            .associateBy { it.id }

    /**
     * @return the order of item ids
     */
    private fun loadOrderedIds(params: PagedEntityParams): List<Long> {
        // Looks up the same five keys that saveOrder writes, so only a page saved with equal
        // params is found.
        val order = orderDao.findOrder(
            params.projectId,
            params.parentId,
            getQueryText(params),
            params.entityType,
            params.page
        )
        // No saved row means no cached order, and getPage then returns an empty list.
        return if (order == null) emptyList()
        else getEntityIds(order)
    }

    fun invalidateOrder(entityType: FilterType, projectId: Long, parentId: Long) {
        orderDao.deleteByProjectParentAndType(entityType, projectId, parentId)
    }

    fun clearOrders(entityType: FilterType) {
        orderDao.deleteByType(entityType)
    }

    fun invalidateEntity(entityType: FilterType, projectId: Long) {
        orderDao.deleteByProjectAndType(entityType, projectId)
    }

    /**
     * @return the cached page's entities in their saved order
     */
    fun getPage(params: PagedEntityParams): List<EntityType> {
        val entityIds = loadOrderedIds(params)
        // With no stored order, the entity query is skipped.
        if (entityIds.isEmpty()) {
            return emptyList()
        }
        val entitiesById = loadEntitiesById(entityIds)
        // getValue throws if an id in the saved order has no loaded entity, for example one
        // removed after the order was saved.
        return orderEntities(entitiesById, entityIds)
    }

    /**
     * @param params cache params
     * @param items items to save the order for
     */
    fun saveOrder(params: PagedEntityParams, items: List<EntityType>) {
        // An empty page stores no order, so reading it back gives the same empty list as a page
        // never cached.
        if (items.isEmpty()) {
            return
        }
        // The ids are kept in the order of items, and getPage returns entities in this order.
        val order = EntityPageOrder(
            projectId = params.projectId,
            parentId = params.parentId,
            filterKey = getQueryText(params),
            entityType = params.entityType,
            pageNumber = params.page,
            commaSeparatedEntityIds = items.toCommaSeparatedIds()
        )

        orderDao.insertOrder(order)
    }

    companion object {

        fun <E : BusinessIdEntity> create(
            entityDao: ByIdsLoader<Long, E>,
            orderDao: EntityPageOrderDao
        ): EntityPageCache<E> = EntityPageCache(entityDao, orderDao)
    }
}
