/*
 * Writes three saved filters into a SavedFiltersCache and records their page order with
 * storeOrderedFilters, then reads the page back through EntityPageCache. Both steps are needed:
 * writeAll stores the rows, and storeOrderedFilters stores the order that query reads back. Page 2
 * comes back empty, and after updateOrder(9) page 1 is empty too.
 */
package app.filter.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import app.filters.SavedFilterParams;
import com.zalvalin.projects.business.entity.filter.SavedFilter;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import com.zalvalin.projects.data.ordering.cache.EntityPageCache;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page of saved filters is stored with its order and read back in that order through EntityPageCache. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SavedFiltersCacheTest {

  /**
   * Only the id and title differ between filters, and only the title is read back.
   */
  private static SavedFilter filter(long id, String title) {
    return new SavedFilter(id, 1L, 9L, title, "", "#ff0000", "2026-01-02T10:00:00Z", "tasks", "", false, true, false);
  }

  @Test
  public void readsAPageBackInItsSavedOrder() throws Exception {
    ProjectsCacheDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase.class)
        .allowMainThreadQueries()
        .build();
    // Joined as DatabaseModule.createOrderedTaskCache joins it.
    SavedFilterDao dao = db.savedFilterDao();
    // The one DAO serves both the cache and its EntityPageCache, which adds the page-order table.
    SavedFiltersCache cache = new SavedFiltersCache(dao, new EntityPageCache<>(dao, db.entityPageOrderDao()));

    // The ids run 30, 10, 20, so getting back Late, Mine, Open shows the stored order was
    // followed, not id order.
    List<SavedFilter> page = Arrays.asList(filter(30L, "Late"), filter(10L, "Mine"), filter(20L, "Open"));
    cache.writeAll(page);
    // The order is stored under the same params the query uses below, so the write and the read
    // share one key.
    cache.storeOrderedFilters(new SavedFilterParams(9L, "tasks", 1, 20), page);

    List<String> titles = new ArrayList<>();
    for (SavedFilter f : cache.query(new SavedFilterParams(9L, "tasks", 1, 20))) {
      titles.add(f.getTitle());
    }
    assertEquals(Arrays.asList("Late", "Mine", "Open"), titles);
    // Three filters fit on page 1 with size 20, so page 2 is empty.
    assertTrue(cache.query(new SavedFilterParams(9L, "tasks", 2, 20)).isEmpty());

    // updateOrder(9) leaves page 1 empty, even though the test never removed the rows written by
    // writeAll.
    cache.updateOrder(9L);
    assertTrue(cache.query(new SavedFilterParams(9L, "tasks", 1, 20)).isEmpty());
    db.close();
  }
}
