/*
 * Declares the storage contract for PersonInfo keyed by a Long id. It combines relation lookups
 * with loading by a batch of ids, and adds single and bulk inserts.
 */
package app.people.dao;

import app.cache.disk.relation.RawRelationStore;

import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.data.cache.database.dao.ByIdsLoader;

import java.util.Collection;

public abstract class PersonInfoDao implements RawRelationStore<Long, PersonInfo>, ByIdsLoader<Long, PersonInfo> {
  @Override
  public abstract void insertAllIfAbsent(Collection<PersonInfo> personInfos);

  @Override
  public abstract void insert(PersonInfo personInfo);
}
