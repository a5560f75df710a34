package app.activity.cache

import androidx.room.RoomDatabase

import com.zalvalin.projects.business.entity.activity.BaseProductActivity
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import app.activity.ProductActivityParams
import app.company.cache.CompanyCache
import app.entity2.distinctById
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import app.cache.disk.QueryStore

class ActivityCache(
    database: RoomDatabase,
    private val dao: ProductActivityDao,
    private val peopleInfoDao: PersonInfoDao,
    private val companiesDao: CompanyCache,
) : SyncRepository<Long, BaseProductActivity, ProductActivity>(database, dao),
    QueryStore<Long, ProductActivity, ProductActivityParams> {

    /**
     * A projectId of -1 reads the global feed across all projects. Any other value limits the page
     * to that project. Offset and limit both come from the same params.
     */
    override fun query(requestParams: ProductActivityParams): List<ProductActivity> {
        val id: Long = requestParams.projectId
        val offset: Int = requestParams.computeOffset()
        val limit: Int = requestParams.pageSize
        return if (id == -1L) {
            dao.findPage(offset, limit)
        } else {
            dao.findByEntityPage(id, offset, limit)
        }
    }

    fun deleteByIds(ids: Collection<Long>): Int {
        return dao.countByIds(ids)
    }

    fun deleteChangedBefore(changedBefore: String): Int {
        return dao.countByEntityId(changedBefore)
    }

    /**
     * Retrieves activities for the specified item and its related comments.
     *
     * This function first queries activities based on the given [entityId] and [itemType]. If the
     * [itemType] has a corresponding "comment type," it also queries activities related to comments
     * for the given [entityId].
     *
     * @param entityId The ID of the entity for which to retrieve activities.
     * @param itemType The type of the item for which to retrieve activities.
     * @return A list of [ProductActivity] objects containing both direct activities for the
     * item and activities related to comments on the item.
     */
    fun getActivitiesForItem(entityId: Long, itemType: String): List<ProductActivity> {
        // A null DAO result becomes an empty list. Direct activities come before comment
        // activities in the returned list.
        val activities = dao.findByEntityAndName(entityId, itemType).orEmpty()
        // Item types without a comment type skip the second query entirely.
        val comments = getCommentTypeFor(itemType)
            ?.let { dao.findByEntityName(entityId, it) }
            .orEmpty()
        return activities + comments
    }

    /**
     * Retrieves the comment type associated with a given item type.
     *
     * Comments on certain items are stored as separate activities with a specific "comment type."
     * This function maps the provided [itemType] to its corresponding comment type. If the `itemType`
     * does not have a corresponding comment type, it returns `null`.
     *
     * @param itemType The type of the item for which to retrieve the comment type.
     * @return The comment type string (e.g., "task_comment") if a mapping exists,
     * or null if the item type does not have an associated comment type.
     */
    fun getCommentTypeFor(itemType: String): String? {
        // Messages map to plain "comment", not "message_comment". Every other listed type uses its
        // own name plus "_comment".
        return when (itemType) {
            "message" -> "comment"
            "task" -> "task_comment"
            "file" -> "file_comment"
            "link" -> "link_comment"
            "notebook" -> "notebook_comment"
            "milestone" -> "milestone_comment"
            else -> null
        }
    }

    override fun onBeforeDelete(item: ProductActivity) {}

    override fun onBeforeInsert(item: ProductActivity) {}

    /**
     * Only user and company info are written alongside an activity. Project info is not stored
     * here.
     */
    override fun insertRelated(item: ProductActivity) {
        peopleInfoDao.insert(item.userInfo)
        companiesDao.insert(item.companyInfo)
    }

    /**
     * Users and companies are de-duplicated by id first, so an author of many activities is passed
     * once per batch.
     */
    override fun insertAllRelated(items: Collection<ProductActivity>) {
        peopleInfoDao.insertAllIfAbsent(items.map { it.userInfo }.distinctById())
        companiesDao.insertAllIfAbsent(items.map { it.companyInfo }.distinctById())
    }
}
