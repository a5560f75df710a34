/*
 * Room-backed link cache that pages links by project through linksDao and stores each link's tags
 * both in the tag cache and as link-to-tag rows.
 */
package app.link.cache

import androidx.room.RoomDatabase
import app.cache.disk.QueryStore
import app.links.LinkParams
import app.paging.computeOffset
import app.tag.local.TagDatabaseCache
import com.zalvalin.projects.business.entity.link.BaseLink
import com.zalvalin.projects.business.entity.link.Link
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.link.cache.entity.LinkTag

class LinkCache(
    database: RoomDatabase,
    private val linksDao: LinkDao,
    private val tagsDao: TagDatabaseCache
) : SyncRepository<Long, BaseLink, Link>(database, linksDao), QueryStore<Long, Link, LinkParams> {

    override fun query(requestParams: LinkParams): List<Link> {
        // The offset comes from computeOffset on the request params, with pageSize as the limit
        // and projectId as the filter.
        return linksDao.listLinksPage(
            computeOffset(requestParams),
            requestParams.pageSize,
            requestParams.projectId
        )
    }

    override fun loadRelations(item: Link) {
        val tags = linksDao.listTagsForLink(item.id)
        // A null result leaves the link's existing tags untouched.
        if (tags != null) {
            item.tags = tags
        }
    }

    override fun insertRelated(item: Link) {
        saveTags(item)
    }

    private fun saveTags(link: Link) {
        val tags = link.tags

        tagsDao.cacheTags(tags)

        // Old rows for the link are deleted before inserting, so the stored set matches link.tags
        // exactly, and an empty list leaves no rows.
        linksDao.deleteTagsForLink(link.id)
        linksDao.insertLinkTags(tags.map {
            LinkTag(link.id, it.id)
        })
    }
}
