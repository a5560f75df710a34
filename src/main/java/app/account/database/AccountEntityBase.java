/*
 * Abstract base that fixes RelationStore to Long keys and AccountInfo values.
 */
package app.account.database;

import app.cache.disk.relation.RelationStore;
import com.zalvalin.projects.business.entity.me.AccountInfo;

public abstract class AccountEntityBase implements RelationStore<Long, AccountInfo, AccountInfo> {
}
