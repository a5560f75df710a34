/*
 * Wires TaskPeopleProcessor over a TaskProcessor and a PersonInfoCachedSource, then checks that
 * each row gets its assignees' names. Tasks come from the API client. Each distinct assignee id is
 * fetched through the people API and mapped to person info. countSecondary hands those people to
 * the processor before getKey starts on the tasks. Results arrive through the load listener, so
 * the test polls the main looper until the row count matches.
 */
package com.zalvalin.projects.core.task.sort.factory

import android.os.Looper
import app.boardcolumn.cache.BoardColumnInfoConverter
import app.data.request2.RepositoryHelperFactory
import app.data.request2.TagSyncManagerFactory
import app.locale.ExtendedContract
import app.people.cache.PersonInfoMapperFactory
import app.people.cache.PersonResponseMapper
import app.people.provider.PeopleApi
import com.zalvalin.projects.core.comparator.name.TagItemConverter
import com.zalvalin.projects.core.people.converter.PersonInfoConverter
import com.zalvalin.projects.core.people.source.PersonInfoCachedSource
import com.zalvalin.projects.core.task.item.BoardColumnMapper
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper
import com.zalvalin.projects.core.task.item.TaskDatesMapper
import com.zalvalin.projects.core.task.item.TaskItem
import com.zalvalin.projects.core.tasks.ui.converter.base.BaseTaskProcessor
import entity.repository.Repository
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInServices
import task.api.service.TaskApiClientTest

/** A task list's rows as the list presenters get them: the tasks and their assignees from the server stand-in, joined by the people-aware processor. */
@RunWith(RobolectricTestRunner::class)
class TaskPeopleProcessorTest {

    private val api = TaskApiClientTest()

    @Before fun setUp() = api.setUp()

    @After fun tearDown() = api.tearDown()

    @Test fun eachTaskRowGetsItsAssigneesByName() {
        val transformer = TagSyncManagerFactory.newInstance(
            RepositoryHelperFactory.newInstance(PersonInfoMapperFactory.newInstance(), BoardColumnInfoConverter()))
        val tasks = transformer.mapItems(transformer.extractItems(
            api.tasks.getTaskListTasks(100, 1, 50, "manual", null, emptyMap(), null).sync()))
        val people = SignedInServices.factory(api.server, "okhttp-people").getService(PeopleApi::class.java)
        // distinct() fetches each person once even when they are assigned to several tasks; a task
        // with no assignees adds nothing.
        val assignees = tasks.flatMap { it.assigneesIds }.distinct()
            .map { PersonResponseMapper().mapEntity(people.fetchPerson(it).sync().body.person).info }
        val settings = object : ExtendedContract {
            override fun getLocale(): Locale = Locale.US
            override fun getTimeZone(): TimeZone = TimeZone.getTimeZone("UTC")
            override fun isToggled() = false
        }
        val processor = TaskPeopleProcessor(
            TaskProcessor(TaskConverter(TagItemConverter(), TaskDatesMapper(settings), BoardColumnMapper(), TaskCheckStateMapper())),
            PersonInfoCachedSource(PersonInfoConverter()))

        var rows: List<TaskItem> = emptyList()
        processor.addLoadListener(object : Repository.LoadListener<List<TaskItem>> {
            override fun onLoaded(ownerId: Long, data: List<TaskItem>) { rows = data }
            // Any load error fails the test at once, with the cause attached.
            override fun onError(ownerId: Long, t: Throwable) = throw AssertionError(t)
        })
        // The people are given before getKey, so they are on hand when the tasks are processed.
        processor.countSecondary(BaseTaskProcessor.assigneesKey, assignees)
        processor.getKey(tasks)
        // Runs up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in
        // all. It ends early once every task has a row; if that never happens, the assertions
        // below find titles missing.
        for (i in 0 until 100) {
            if (rows.size == tasks.size) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Maps each title to its assignees' names in order. A duplicate title would keep only the
        // last row's names.
        val byTitle = rows.associate { it.getTitle().toString() to it.assignees.map { p -> p.getName() } }
        assertEquals(listOf("Ada Lovelace"), byTitle["Draft the home page"])
        assertEquals(listOf("Ben Okafor"), byTitle["Hero image"])
    }
}
