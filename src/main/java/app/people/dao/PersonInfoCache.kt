/*
 * Caches PersonInfo lists keyed by Long, leaving all storage work to SecondaryListCacheImpl over
 * the given PersonInfoDao.
 */
package app.people.dao

import app.cache.disk.ListStore
import app.cache.disk.relation.SecondaryListCacheImpl
import com.zalvalin.projects.business.entity.people.PersonInfo

class PersonInfoCache(peopleInfoDao: PersonInfoDao) :
    SecondaryListCacheImpl<Long, PersonInfo>(peopleInfoDao), ListStore<Long, PersonInfo>
