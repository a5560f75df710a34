/*
 * Writes milestones of project 9 into a MilestoneCache over an in-memory Room database. They are
 * read back in two ways: page by page in deadline order, and as a total count and a completed
 * count. The milestone helper builds milestones that differ only in id, name and deadline, so the
 * paging results depend on those alone.
 */
package app.di.store.milestone;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import app.milestone.params.MilestoneParams;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails;
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions;
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings;
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A project's cached milestones come back a page at a time, by deadline. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MilestoneCacheTest {

  /**
   * Every milestone from this helper belongs to project 9 and is named "M" followed by its id, so
   * a name shows which milestone came back.
   */
  private static Milestone milestone(long id, String deadline) {
    return new Milestone(id, 9L, 1L,
        new MilestoneDetails("M" + id, "", "upcoming", 0, false, deadline, "2026-01-01T00:00:00Z",
            "2026-01-01T00:00:00Z", null, 0),
        new MilestonePermissions(false, true, true),
        new MilestoneSettings(false, false, false));
  }

  /**
   * Names are collected in the order the cache returns them, so a wrong order shows up in the
   * assertion.
   */
  private static List<String> names(List<Milestone> milestones) {
    List<String> names = new ArrayList<>();
    for (Milestone m : milestones) {
      names.add(m.getDetails().getName());
    }
    return names;
  }

  @Test
  public void readsAProjectsMilestonesPageByPage() {
    ProjectsCacheDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase.class)
        .allowMainThreadQueries()
        .build();
    // Joined as DatabaseModule.createProjectNodeCache joins it.
    MilestoneCache cache = new MilestoneCache(db, db.milestoneDao(), db.taskListDao(), db.tagDao());
    // Written in id order 3, 1, 2, so the pages below reflect the cache's sorting rather than the
    // write order.
    cache.writeAll(Arrays.asList(
        milestone(3L, "2026-03-01T00:00:00Z"), milestone(1L, "2026-01-01T00:00:00Z"), milestone(2L, "2026-02-01T00:00:00Z")));

    // Page 1 of size 2 gives M1 then M2, the two earliest deadlines with the earliest first.
    assertEquals(Arrays.asList("M1", "M2"), names(cache.fetchMilestones(new MilestoneParams(1, 2, 9L, "all", "date", "DESC", null))));
    // With 3 milestones and a page size of 2, page 2 holds the one left over, M3.
    assertEquals(Arrays.asList("M3"), names(cache.fetchMilestones(new MilestoneParams(2, 2, 9L, "all", "date", "DESC", null))));
    db.close();
  }

  @Test
  public void countsAProjectsMilestonesAndItsCompletedOnes() {
    ProjectsCacheDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase.class)
        .allowMainThreadQueries()
        .build();
    MilestoneCache cache = new MilestoneCache(db, db.milestoneDao(), db.taskListDao(), db.tagDao());
    // Same project as the helper's milestones, but with status "completed", 100 and true where the
    // helper has 0 and false, and one more time field set.
    Milestone done = new Milestone(3L, 9L, 1L,
        new MilestoneDetails("M3", "", "completed", 100, true, "2026-03-01T00:00:00Z", "2026-01-01T00:00:00Z",
            "2026-01-01T00:00:00Z", "2026-02-01T00:00:00Z", 0),
        new MilestonePermissions(false, true, true),
        new MilestoneSettings(false, false, false));
    cache.writeAll(Arrays.asList(milestone(1L, "2026-01-01T00:00:00Z"), milestone(2L, "2026-02-01T00:00:00Z"), done));

    // Three milestones were written for project 9, and only the one built as completed counts
    // toward countCompleted.
    assertEquals(3, cache.countForProject(9L));
    assertEquals(1, cache.countCompleted(9L));
    db.close();
  }
}
