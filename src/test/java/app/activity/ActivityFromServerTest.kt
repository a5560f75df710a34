/*
 * Reads the first page of the global activity feed, page 1 with 50 per page, from a per-test stub
 * server through a signed-in ActivityApi. ActivityMapper.mapList turns the response body into a
 * list, and mapEntity maps each element. The assertions check one comment activity's parent,
 * author, project, company, details and privacy flag.
 */
package app.activity

import app.activity.api.ActivityApi
import app.activity.di.ActivityMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.SignedInServices
import stubs.server.StubServer

/** The activity feed as its pager loads it: the activity API's page, split per activity and mapped by ActivityMapper. */
@RunWith(RobolectricTestRunner::class)
class ActivityFromServerTest {

    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    @Test fun aCommentActivityIsReadWithItsAuthorProjectAndCompany() {
        val api = SignedInServices.factory(server, "okhttp-activity").getService(ActivityApi::class.java)
        val mapper = ActivityMapper()
        val activities = mapper.mapList(api.getGlobalActivity(1, 50, null).sync().body).map(mapper::mapEntity)

        // single fails if id 1500 is absent or appears more than once in the mapped page.
        val activity = activities.single { it.id == 1500L }
        assertEquals("comment", activity.itemType)
        assertEquals(200L, activity.parentId)
        assertEquals("Ben", activity.userInfo.firstName)
        assertEquals("Website relaunch", activity.projectInfo.name)
        assertEquals("Example Works", activity.companyInfo.name)
        assertEquals("I can take the footer.", activity.details?.description)
        assertFalse(activity.isPrivate)
    }
}
