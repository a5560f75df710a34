/*
 * Serves paged notifications from the database and stores the person records attached to them. It
 * extends SyncRepository with the notification DAO and also acts as a QueryStore keyed by
 * ProductNotificationParams. query turns a request's page settings into an offset and limit for
 * the DAO. The insertRelated hooks write each notification's userInfo through the person DAO.
 */
package app.notification.cache

import androidx.room.RoomDatabase
import app.cache.disk.QueryStore
import app.entity2.distinctById
import app.notifications.product.ProductNotificationParams
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import com.zalvalin.projects.business.entity.notification.BaseProductNotification
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

class NotificationCache(
	database: RoomDatabase,
	private val dao: NotificationDao,
	private val peopleInfoDao: PersonInfoDao
) : SyncRepository<Long, BaseProductNotification, ProductNotification>(database, dao), QueryStore<Long, ProductNotification, ProductNotificationParams> {

	override fun query(requestParams: ProductNotificationParams): List<ProductNotification> {
		// The offset comes from computeOffset on the params and the limit is pageSize, so paging
		// is driven entirely by the request object.
		val offset = requestParams.computeOffset()
		val limit = requestParams.pageSize
		return dao.getPage(
			offset, limit
		)
	}

	override fun insertAllRelated(items: Collection<ProductNotification>) {
		// Notifications without userInfo are skipped, and the remaining records pass through
		// distinctById before one insertAllIfAbsent call.
		peopleInfoDao.insertAllIfAbsent(
			items
				.mapNotNull { it.userInfo }
				.distinctById()
		)
	}

	override fun insertRelated(item: ProductNotification) {
		// Nothing is written when userInfo is null.
		item.userInfo?.let(peopleInfoDao::insert)
	}

	override fun onBeforeDelete(item: ProductNotification) {
	}

	override fun onBeforeInsert(item: ProductNotification) {
	}

	fun existsNotification(id: Long) = dao.markAsRead(id) > 0

	fun deleteChangedBefore(changedBefore: String): Int {
		return dao.countUpdatedAfter(changedBefore)
	}
}
