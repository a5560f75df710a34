package com.zalvalin.util.architecture

import com.zalvalin.projects.business.entity.base.BusinessIdEntity as BaseBusinessIdEntity

/**
 * A business entity whose subclasses declare the id themselves; equality by class and id comes
 * from the base entity.
 */
abstract class BusinessIdEntity : BaseBusinessIdEntity(BaseBusinessIdEntity.NO_ENTITY_ID) {
    abstract override val id: Long
}
