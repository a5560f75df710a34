/*
 * Writes three recent searches through RecentSearchCache into an in-memory storage database, then
 * inserts "alpha" again with a later timestamp directly through the DAO. Reading with a limit of 2
 * returns the repeated "alpha" before "gamma". The total stays at three, so the repeat replaced
 * its row and did not add a new one.
 */
package app.search.recent;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import app.search3.RecentSearchParams;
import com.zalvalin.projects.business.entity.search.query.RecentSearchQuery;
import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Recent searches stored through the storage database's DAO and read back newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecentSearchCacheTest {

  @Test
  public void storesSearchesAndReadsTheNewestFirstWithARepeatReplacingItsRow() {
    ProjectsStorageDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsStorageDatabase.class)
        .allowMainThreadQueries()
        .build();
    RecentSearchCache cache = new RecentSearchCache(db.cacheDao());

    cache.writeAll(Arrays.asList(
        new RecentSearchQuery("alpha", "2026-01-01T10:00:00.000Z"),
        new RecentSearchQuery("beta", "2026-01-02T10:00:00.000Z"),
        new RecentSearchQuery("gamma", "2026-01-03T10:00:00.000Z")));
    // A later timestamp for a query that already exists; readAll below still counts three rows.
    db.cacheDao().insert(new RecentSearchQuery("alpha", "2026-01-04T10:00:00.000Z"));

    // RecentSearchParams(2) caps the result at two, newest first: alpha at the 4th, then gamma at
    // the 3rd, with beta left out.
    List<RecentSearchQuery> recent = cache.query(new RecentSearchParams(2));
    assertEquals(Arrays.asList(
        new RecentSearchQuery("alpha", "2026-01-04T10:00:00.000Z"),
        new RecentSearchQuery("gamma", "2026-01-03T10:00:00.000Z")), recent);
    assertEquals(3, cache.readAll().size());
    db.close();
  }
}
