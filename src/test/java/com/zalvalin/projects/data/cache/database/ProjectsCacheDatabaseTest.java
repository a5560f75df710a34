/*
 * Builds the cache database in memory and writes the same link twice, first with two tags and then
 * with one. The link read back keeps only the later tag, while the tag table still holds both.
 */
package com.zalvalin.projects.data.cache.database;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import app.link.cache.LinkCache;
import com.zalvalin.projects.business.entity.link.Link;
import com.zalvalin.projects.business.entity.tag.Tag;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cache database opens with its schema, and a link with its tags goes in and comes back through LinkCache. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectsCacheDatabaseTest {

  @Test
  public void storesALinkWithItsTagsAndReadsItBack() {
    // Room refuses queries on the main thread unless allowMainThreadQueries is set, and the test
    // calls the cache on that thread.
    ProjectsCacheDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase.class)
        .allowMainThreadQueries()
        .build();
    LinkCache cache = new LinkCache(db, db.linkDao(), db.tagDao());

    Link link = new Link(5L, 9L, "Spec", "The written spec", 3L, "2026-01-02T10:00:00Z", null, -1L);
    link.setTags(Arrays.asList(new Tag(7L, "urgent", "red"), new Tag(8L, "docs", null)));
    cache.write(5L, link);
    link.setTags(Arrays.asList(new Tag(8L, "docs", null)));
    cache.write(5L, link);

    Link stored = cache.read(5L);
    assertEquals("Spec", stored.getName());
    assertEquals(9L, stored.getProjectId());
    assertEquals(1, stored.getTags().size());
    assertEquals("docs", stored.getTags().get(0).getName());
    // Two rows remain, so replacing the link's tags left tag 7 itself in the table.
    assertEquals(2, db.tagDao().readAll().size());
    db.close();
  }
}
