/*
 * Abstract contract for storing, looking up and deleting Reactions rows keyed by owner id and
 * owner type; the delete methods return a row count.
 */
package app.reactions.data.dao;

import com.zalvalin.projects.business.entity.reaction.Reactions;

public abstract class ReactionDao {
  public abstract void insert(Reactions reactions);

  public abstract Reactions findByOwner(long ownerId, String ownerType);

  public abstract int deleteByOwner(long ownerId, String ownerType);

  public abstract int deleteAll();
}
