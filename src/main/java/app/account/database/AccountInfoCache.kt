/*
 * Key-value cache of AccountInfo keyed by Long, with all storage behaviour inherited from
 * SecondaryCache over the given dao.
 */
package app.account.database

import app.cache.disk.KeyValueStore
import app.cache.disk.relation.SecondaryCache
import com.zalvalin.projects.business.entity.me.AccountInfo

class AccountInfoCache(
    dao: AccountEntityBase
) : SecondaryCache<Long, AccountInfo, AccountInfo>(dao), KeyValueStore<Long, AccountInfo>
