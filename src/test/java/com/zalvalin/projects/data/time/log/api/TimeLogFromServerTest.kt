/*
 * Fetches one time log through the time log service against a test server and converts it with the
 * time screens' converter. It checks the converted task id, start and end texts, billable flag and
 * deleted flag.
 */
package com.zalvalin.projects.data.time.log.api

import app.timelog.TimeLogConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import stubs.server.SignedInServices

/** A time log as the time screens load it: the time log service and its converter, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TimeLogFromServerTest {

    /**
     * Each test instance starts its own server, and tearDown stops it after the test.
     */
    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    private fun timeLogs(): TimeLogServiceDelegate {
        val factory = SignedInServices.factory(server, "okhttp-time")
        // The provider's delegate gets a service made by a factory signed in against this test's
        // server, so the call carries that session.
        return TimeLogApiProvider.create().apply { setService(factory.getService(TimeLogService::class.java)) }
    }

    @Test fun aLoggedTimeEndsItsDurationAfterItsStart() {
        val log = TimeLogConverter().mapEntity(timeLogs().getTimeLog(900).sync().body.timeEntry)

        assertEquals(200L, log.taskId)
        assertEquals("20261202090000", log.dateInfo.startDate)
        assertEquals("20261202103000", log.dateInfo.endDate)
        assertEquals(true, log.isBillable)
        assertFalse(log.isDeleted)
    }
}
