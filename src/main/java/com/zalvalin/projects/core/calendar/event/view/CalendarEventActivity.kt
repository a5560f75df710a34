/*
 * Shows calendar event details by delegating to CalendarEventFragment. The companion supplies the
 * activity class for EntityViewerActivity's launching logic.
 */
package com.zalvalin.projects.core.calendar.event.view

import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsActivity
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerActivity
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventArguments
import kotlin.reflect.KClass

class CalendarEventActivity : EntityDetailsActivity<CalendarEventArguments>() {

    companion object : EntityViewerActivity<CalendarEventArguments>() {
        /**
         * This points the companion's shared viewer logic at this activity class.
         */
        override val activityClass: KClass<CalendarEventActivity> = CalendarEventActivity::class
    }

    override fun createFragment(args: CalendarEventArguments): Fragment {
        return CalendarEventFragment.newFragment(args)
    }
}
