package app.tag.local

import app.cache.disk.QueryStore
import app.cache.disk.relation.SecondaryListCacheImpl
import app.core.CollectionUtils
import app.paging.computeOffset
import app.tags.params.TagParams
import com.zalvalin.projects.business.entity.tag.Tag
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handles tags caching
 */
class TagSecondaryCache(
        private val tagsDao: TagDatabaseCache
) : SecondaryListCacheImpl<Long, Tag>(tagsDao),
        QueryStore<Long, Tag, TagParams> {

    /**
     * The offset comes from the page parameters. Preview mode is always off here.
     */
    override fun query(requestParams: TagParams): List<Tag> {
        val offset = requestParams.computeOffset()
        val limit = requestParams.pageSize

        return tagsDao.queryTags(
                offset,
                limit,
                false
        )
    }

    // Deletes the stored tags whose ids are missing from the new ids
    fun deleteOutdatedTags(newTagsIds: List<Long>) {
        // An empty new list deletes nothing rather than everything.
        if (newTagsIds.isEmpty()) {
            return
        }

        val removables: List<Long>? =
                tagsDao
                        .loadIds()

        if (removables == null || removables.isEmpty()) {
            return
        }

        val outdatedTagsIds =
                CollectionUtils
                        .subtract(removables, newTagsIds)

        deleteTagIds(outdatedTagsIds)
    }

    // Lists of more than 999 ids are deleted in several calls
    private fun deleteTagIds(ids: List<Long>) {
        // For example, 2500 ids are deleted as chunks of 999, 999 and 502.
        if (ids.size > 999) {
            deleteTagIdsInChunks(ids)
        } else {
            tagsDao
                    .deleteByIds(ids)
        }
    }

    private fun deleteTagIdsInChunks(ids: List<Long>) {
        // Splits the ids into consecutive chunks of 999
        val bucketSize = 999
        // The counter numbers the ids in order, so index / 999 is the chunk number. groupBy keeps
        // chunks in first-seen order.
        val counter = AtomicInteger(0)
        ids
                .groupBy {
                    // Bucketing id
                    counter.getAndIncrement() / bucketSize
                }
                .forEach { (_, values) ->
                    // Applying chunk to dao call
                    tagsDao
                            .deleteByIds(values)
                }
    }

}
