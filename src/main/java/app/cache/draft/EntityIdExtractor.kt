/*
 * Reads the Long identifier of a sent entity directly from its id field.
 */
package app.cache.draft

import com.zalvalin.projects.business.entity.base.BusinessIdEntity

class EntityIdExtractor<Data : BusinessIdEntity> : DraftSource.IdExtractor<Long, Data> {
    override fun extractId(data: Data): Long {
        return data.id
    }
}
