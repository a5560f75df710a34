/*
 * Tests the key factory that PrefsKeyGenerator builds over Robolectric SharedPreferences, with a
 * key provider that turns a ProjectKey into "projects/" plus its id. A stored stamp becomes the
 * key's tag and is written to preferences under that string. A key without a stamp gets a tag once
 * it is accepted, and invalidate clears a key's tag.
 */
package app.cache.repo.delegate

import app.cache.key2.CacheKeyMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsKeyGeneratorTest {

    /**
     * As a data class, two ProjectKey(1) instances are equal and map to the same preference key.
     */
    private data class ProjectKey(val projectId: Long) : CacheKeyMarker

    @Test fun keepsTheFirstUpdatedAfterStampPerParamsUntilInvalidated() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("updated_after", 0)
        val generator = PrefsKeyGenerator<ProjectKey>()
        generator.setPreferences(prefs)
        generator.setKeyProvider { "projects/${it.projectId}" }
        val store = generator.createKeyFactory()

        store.store(ProjectKey(1), "2024-01-01T00:00:00Z")
        // Calling accept after store keeps the stored stamp instead of replacing it, as the next
        // assertion shows.
        store.accept(ProjectKey(1))
        assertEquals("2024-01-01T00:00:00Z", store.getTag(ProjectKey(1)))
        assertEquals("2024-01-01T00:00:00Z", prefs.getString("projects/1", null))

        assertNull(store.getTag(ProjectKey(2)))
        store.accept(ProjectKey(2))
        assertNotNull(store.getTag(ProjectKey(2)))

        store.invalidate(ProjectKey(1))
        assertNull(store.getTag(ProjectKey(1)))
    }
}
