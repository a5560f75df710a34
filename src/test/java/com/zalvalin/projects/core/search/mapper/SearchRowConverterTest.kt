/*
 * Maps one MessageSearchResult through MessageSearchResultConverter and checks the row. The name
 * is the fifth constructor value ("Kickoff notes") and the project id the second (42). The path
 * text contains the third and fourth values, and the subtitle is hidden.
 */
package com.zalvalin.projects.core.search.mapper

import com.zalvalin.projects.business.entity.search.result.MessageSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchRowConverterTest {

    @Test
    fun messageResultBecomesRowNamedByTitleWithProjectPath() {
        val resources = RuntimeEnvironment.getApplication().resources
        val item = MessageSearchResultConverter(resources)
            .map(MessageSearchResult(7L, 42L, "Launch", "Acme", "Kickoff notes"))

        assertEquals("Kickoff notes", item.name)
        assertEquals(42L, item.projectId)
        val path = item.displayText.toString()
        // contains, not equals, leaves the resource string free to add its own separators.
        assertTrue(path, path.contains("Launch") && path.contains("Acme"))
        assertTrue(item.isSubtitleHidden)
    }
}
