/*
 * Room DAO for the tags table that fills TagDatabaseCache's abstract hooks with SQL and runs its
 * inherited multi-step methods in transactions. Overrides that only call super are there so Room's
 * @Transaction covers the whole parent method, which then commits or rolls back as one.
 */
package app.tag.local;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.zalvalin.projects.business.entity.tag.Tag;

import java.util.Collection;
import java.util.List;

@Dao
abstract class TagDao extends TagDatabaseCache {

  @Override
  @Update(onConflict = OnConflictStrategy.ABORT)
  protected abstract void insertItem(@NonNull Tag tag);

  @Override
  @Transaction
  @Query("SELECT * FROM tags")
  public abstract List<Tag> readAll();

  @Override
  @Transaction
  public void insertAllIfAbsent(@NonNull Collection<Tag> tags) {
    super.insertAllIfAbsent(tags);
  }

  /**
   * With IGNORE, Room returns -1 for each row skipped on a key conflict, so the returned ids line
   * up with the input order.
   */
  @Override
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  protected abstract List<Long> findRowIds(@NonNull Collection<? extends Tag> tagRows);

  @Override
  @Update(onConflict = OnConflictStrategy.ABORT)
  protected abstract void insertItems(@NonNull Collection<? extends Tag> tagRows);

  @Override
  @Query("DELETE FROM tags WHERE id IN(:ids)")
  public abstract int deleteByIds(@NonNull List<Long> ids);

  @Override
  @Query("DELETE FROM tags")
  public abstract int count();

  @Override
  @Query("DELETE FROM tags WHERE id=:tagId")
  public abstract int deleteById(Long tagId);

  @Override
  @Transaction
  @Query("SELECT id FROM tags")
  public abstract List<Long> loadIds();

  @Override
  @Transaction
  @Query("SELECT tags.id FROM tags WHERE isSpecial = 1")
  public abstract List<Long> loadCachedIds();

  /**
   * SQLite reads LIMIT a, b as offset a, then count b: offset 20 with limit 10 returns the 21st to
   * 30th matches sorted by name.
   */
  @Override
  @Query("SELECT * FROM tags WHERE isSpecial = :isSpecial ORDER BY name LIMIT :offset, :limit")
  public abstract List<Tag> queryTags(int offset, int limit, boolean isSpecial);

  /**
   * Forwards to insertIfAbsent inside a transaction, so the parent's steps run atomically.
   */
  @Override
  @Transaction
  public void insert(@NonNull Tag row) {
    super.insertIfAbsent(row);
  }

  @Override
  @Transaction
  public void cacheTags(@NonNull List<Tag> tags) {
    super.cacheTags(tags);
  }

  /**
   * Room returns null here when no tag has that id.
   */
  @Override
  @Transaction
  @Query("SELECT * FROM tags WHERE id=:tagId LIMIT 1")
  public abstract Tag getRelation(Long tagId);

  @Override
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  protected abstract long findRowId(Tag row);
}
