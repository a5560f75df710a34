/*
 * Checks a calendar event search result through its Moshi adapter. It reads JSON that has an
 * unknown key, writes the result and reads it back, and checks the exact error messages for a
 * missing or a null title.
 */
package com.zalvalin.projects.data.search.api.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CalendarEventSearchResultResponseJsonAdapterTest {
    // Moshi finds the generated adapter through @JsonClass, as the app's own Moshi does.
    private val adapter = Moshi.Builder().build().adapter(CalendarEventSearchResultResponse::class.java)

    @Test fun readsAResultSkippingUnknownKeysAndWritesItBack() {
        val json = """{"id":7,"title":"Standup","extra":{"a":[1]},"startDateTime":"2024-01-02T09:00",""" +
            """"endDateTime":"2024-01-02T09:15","isAllDay":false,"projectId":null}"""
        val result = adapter.fromJson(json)!!
        // The nested "extra" object is skipped whole, array included, and the three leading fields
        // come out null.
        assertEquals(CalendarEventSearchResultResponse(null, null, null, 7, "Standup",
            "2024-01-02T09:00", "2024-01-02T09:15", false), result)
        assertEquals(result, adapter.fromJson(adapter.toJson(result)))
    }

    @Test fun missingOrNullRequiredFieldsThrow() {
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":7}""") }
        // A missing key is reported at the object's path $, and a null value at its own path
        // $.title; \$ only escapes Kotlin's template sign.
        assertEquals("Required value 'title' missing at \$", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"title":null}""") }
        assertEquals("Non-null value 'title' was null at \$.title", nulled.message)
    }
}
