/*
 * Room-backed store for statuses that adds range queries to SyncRepository. Writes are sorted by
 * last-updated date, and each status's person info is stored in the people table alongside it.
 */
package app.status.cache

import androidx.room.RoomDatabase
import app.cache.disk.QueryStore
import app.entity2.distinctById
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import com.zalvalin.projects.business.entity.status.BaseStatus
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import status.StatusRange

class StatusCache2(
    database: RoomDatabase,
    private val dao: StatusCache,
    private val peopleInfoDao: PersonInfoDao
) : SyncRepository<Long, BaseStatus, Status>(database, dao),
    QueryStore<Long, Status, StatusRange> {

    /**
     * The offset comes from the range via computeOffset, and endPage is passed as the second
     * bound.
     */
    override fun query(requestParams: StatusRange): List<Status> {
        return dao.getPage(
            requestParams.computeOffset(), requestParams.endPage
        )
    }

    /**
     * Returns the Int from the DAO's deleteUpdatedBefore for the given cutoff.
     */
    fun countStaleBefore(changedBefore: String): Int {
        return dao.deleteUpdatedBefore(changedBefore)
    }

    /**
     * Items are written in ascending lastUpdatedDate order; compareValues ranks null below any
     * value.
     */
    override fun writeAll(items: Collection<Status>) {
        super.writeAll(items.sortedWith(LastUpdatedComparator()))
    }

    override fun onBeforeInsert(item: Status) {
        // noop
    }

    override fun onBeforeDelete(item: Status) {
        // noop
    }

    /**
     * The batch path collects every userInfo, drops duplicate ids and inserts only absent rows,
     * whereas insertRelated inserts the single item's userInfo directly.
     */
    override fun insertAllRelated(items: Collection<Status>) {
        peopleInfoDao.insertAllIfAbsent(items.mapTo(arrayListOf()) { it.userInfo }.distinctById())
    }

    override fun insertRelated(item: Status) {
        peopleInfoDao.insert(item.userInfo)
    }

    /**
     * Orders statuses by details.lastUpdatedDate alone, so equal dates compare as 0 and keep their
     * relative order under sortedWith.
     */
    private class LastUpdatedComparator : Comparator<Status> {

        override fun compare(o1: Status, o2: Status): Int {
            return compareValues(
                o1.details.lastUpdatedDate,
                o2.details.lastUpdatedDate
            )
        }

    }

}
