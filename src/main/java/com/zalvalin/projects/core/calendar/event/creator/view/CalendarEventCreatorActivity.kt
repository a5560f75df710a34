/*
 * Hosts the calendar event creator form in a bottom sheet. The companion launcher builds an Intent
 * that carries default creator arguments. When the sheet creates its content, it reads those typed
 * arguments back from the Intent and hands them to the fragment.
 */
package com.zalvalin.projects.core.calendar.event.creator.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments

/**
 * Launches [CalendarEventCreatorFragment] as its content
 */
class CalendarEventCreatorActivity : BottomSheetActivity<CalendarEventCreatorFragment>() {

    override fun getFragmentTag(): String = CalendarEventCreatorFragment.TAG

    override fun createFragment(arguments: Bundle?): CalendarEventCreatorFragment {
        // The Bundle parameter is not used here, because the fragment's arguments come from the
        // launching Intent instead.
        return CalendarEventCreatorFragment.newFragment(getTypedArgumentsFromIntent())
    }

    companion object : BaseLauncher<CalendarEventCreatorArguments>() {

        override val activityClass = CalendarEventCreatorActivity::class

        override fun createIntent(context: Context): Intent {
            val arguments = CalendarEventCreatorArguments()
            return buildIntent(
                    context,
                    arguments
            )
        }
    }
}
